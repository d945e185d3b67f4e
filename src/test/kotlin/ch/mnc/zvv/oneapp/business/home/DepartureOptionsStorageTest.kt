package ch.mnc.zvv.oneapp.business.home

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The departure board options the user confirms are kept as JSON in the shared preferences and
// are what the departure board search starts with; without saved options the defaults apply.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DepartureOptionsStorageTest {

    @Before
    fun startKoinWithPreferences() {
        val preferences = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("app", Context.MODE_PRIVATE)
        startKoin { modules(module { single { preferences } }) }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun loadsTheSavedOptionsOrTheDefaults() {
        assertEquals(DepartureOptions(), DepartureOptionsStorage.loadDepartureOptions())

        val saved = DepartureOptions(optionsDirection = true, optionsTransportMeansTram = true)
        DepartureOptions.savedDepartureOptions = Gson().toJson(saved)

        val loaded = DepartureOptionsStorage.loadDepartureOptions()
        assertTrue(loaded.optionsDirection)
        assertTrue(loaded.optionsTransportMeansTram)
        assertEquals(saved, loaded)
    }
}
