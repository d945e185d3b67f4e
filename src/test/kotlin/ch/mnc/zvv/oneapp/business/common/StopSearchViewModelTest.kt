package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import android.text.SpannableStringBuilder
import androidx.test.core.app.ApplicationProvider
import backend.AppTest
import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase
import ch.mnc.zvv.oneapp.models.Stop
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent

// Stop search: the typed text is searched in the stops stored on the device, accents left aside;
// stops where a word starts with the text come first, and the result is what the list shows.
class StopSearchViewModelTest : AppTest() {

    private fun stop(didok: Int, name: String, plain: String) = Stop(didok, name, 47.37, 8.54, true, true, true, false, plain)

    @Test
    fun typedTextListsTheMatchingStopsWordStartsFirst() {
        runBlocking {
            KoinJavaComponent.get<ZVVRoomDatabase>(ZVVRoomDatabase::class.java).stopDao().insertAll(listOf(
                stop(8506000, "Winterthur HB", "winterthur hb"),
                stop(8503000, "Zürich HB", "zurich hb"),
                stop(8503020, "Zürich Hardbrücke", "zurich hardbrucke"),
            ))
        }
        val search = StopSearchViewModel(ApplicationProvider.getApplicationContext<Application>(), StopRequestType.HOME_REQUEST)

        search.textChangedListener.afterTextChanged(SpannableStringBuilder("Hb"))
        idleUntil { !search.stops.value.isNullOrEmpty() }
        assertEquals(listOf("Zürich HB", "Winterthur HB"), search.stops.value!!.map { it.name })
    }
}
