/*
 * Checks that TimetableOptionsStore.loadTimetableOptions gives the default TimetableOptions while
 * nothing is saved, and gives the saved options once their Gson JSON is written to
 * TimetableOptions.savedTimetableOptions. Before each test, Koin starts with the app's shared
 * preferences as a single, and it stops after each test.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The timetable filter the user saves is kept as JSON in the shared preferences and is what the
// next search loads; without a saved filter the defaults apply.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimetableOptionsStoreTest {

    @Before
    fun startKoinWithPreferences() {
        val preferences = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("app", Context.MODE_PRIVATE)
        // Koin refuses a second start while one is running, so the @After stop is what lets the
        // next test start it again.
        startKoin { modules(module { single { preferences } }) }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun loadsTheSavedFilterOrTheDefaults() {
        assertEquals(TimetableOptions(), TimetableOptionsStore.loadTimetableOptions())

        val saved = TimetableOptions(optionsCheapest = true, optionsTransportMeansBoat = true, optionsPrice = false)
        // The options are written as Gson JSON, the form the store reads back.
        TimetableOptions.savedTimetableOptions = Gson().toJson(saved)

        val loaded = TimetableOptionsStore.loadTimetableOptions()
        assertTrue(loaded.optionsCheapest)
        assertTrue(loaded.optionsTransportMeansBoat)
        assertFalse(loaded.optionsPrice)
        // Whole-object equality also shows that the fields not set here keep their defaults
        // through the round trip.
        assertEquals(saved, loaded)
    }
}
