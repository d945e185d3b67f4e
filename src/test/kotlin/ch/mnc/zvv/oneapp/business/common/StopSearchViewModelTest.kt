/*
 * Inserts three stops into the Room database that Koin provides, then searches them in three ways.
 * The first feeds text straight to StopSearchViewModel's text listener. The second types into
 * SearchStopActivity and reads the rendered rows. The third rebinds the screen's SearchFormBinding
 * to a second view model and checks that the typed text reaches only that one. Results arrive
 * asynchronously, so each check waits with idleUntil before asserting.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import android.content.Intent
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.databinding.SearchFormBinding
import backend.AppTest
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase
import ch.mnc.zvv.oneapp.models.Stop
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric

// Stop search offline (a ZVV origin or home stop): the typed text is searched in the stops stored on the device, accents left aside;
// stops where a word starts with the text come first, and the result is what the list shows:
// typed into the search screen, the matching stops stand as its rows; a model set anew on the
// screen's binding takes the typed text alone.
class StopSearchViewModelTest : AppTest() {

    /**
     * The stops differ only in id, name and the last argument, a lower-case, accent-free form of
     * the name; coordinates and flags are the same for all.
     */
    private fun stop(didok: Int, name: String, plain: String) = Stop(didok, name, 47.37, 8.54, true, true, true, false, plain)

    /**
     * runBlocking waits until the insert is done, so the stops are stored before any search runs.
     */
    private fun storeStops() = runBlocking {
        KoinJavaComponent.get<ZVVRoomDatabase>(ZVVRoomDatabase::class.java).stopDao().insertAll(listOf(
            stop(8506000, "Winterthur HB", "winterthur hb"),
            stop(8503000, "Zürich HB", "zurich hb"),
            stop(8503020, "Zürich Hardbrücke", "zurich hardbrucke"),
        ))
    }

    @Test
    fun typedTextListsTheMatchingStopsWordStartsFirst() {
        storeStops()
        val search = StopSearchViewModel(ApplicationProvider.getApplicationContext<Application>(), StopRequestType.HOME_REQUEST)

        // "Hb" matches "HB" in both main-station names regardless of case; "zurich hardbrucke" has
        // no "hb" and drops out.
        search.textChangedListener.afterTextChanged(SpannableStringBuilder("Hb"))
        // The search answers asynchronously, so the test waits until stops holds a result.
        idleUntil { !search.stops.value.isNullOrEmpty() }
        assertEquals(listOf("Zürich HB", "Winterthur HB"), search.stops.value!!.map { it.name })
    }

    @Test
    fun theSearchScreenShowsTheMatchingStopsAsRows() {
        storeStops()
        val intent = Intent(ApplicationProvider.getApplicationContext(), SearchStopActivity::class.java).putExtra("request", StopRequestType.HOME_REQUEST)
        val screen = Robolectric.buildActivity(SearchStopActivity::class.java, intent).setup().get()
        // Typed with the umlaut: both Zürich stops match and Winterthur HB does not.
        screen.findViewById<EditText>(R.id.search_input).setText("zürich")
        val list = screen.binding!!.resultsList
        // Takes the first shown text of each row, or null for a row without one.
        val rows = { (0 until list.childCount).map { row -> texts(list.getChildAt(row)).firstOrNull() } }
        idleUntil { rows().size >= 2 }

        // Sorted, so only which stops are shown is checked, not their order on screen.
        assertEquals(listOf("Zürich HB", "Zürich Hardbrücke"), rows().filterNotNull().sorted())
    }

    @Test
    fun aModelSetAnewTakesTheTypedTextAlone() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SearchStopActivity::class.java).putExtra("request", StopRequestType.HOME_REQUEST)
        val screen = Robolectric.buildActivity(SearchStopActivity::class.java, intent).setup().get()
        val first = screen.viewModel
        // The second model lives in its own ViewModelStore, so clear() below can end it.
        val models = ViewModelStore()
        val second = StopSearchViewModel(ApplicationProvider.getApplicationContext<Application>(), StopRequestType.HOME_REQUEST).also { models.put("second", it) }
        (screen.binding as SearchFormBinding).apply { setCommonState(second); executePendingBindings() }
        screen.findViewById<EditText>(R.id.search_input).setText("zürich")
        // Clearing the store after typing must leave the query that the second model received.
        models.clear()

        assertEquals("zürich", second.query.get())
        // The screen's own model must not have received the text once the binding points
        // elsewhere.
        assertNotEquals("zürich", first.query.get())
    }

    /**
     * Collects visible, non-empty TextView texts depth-first, parent before children.
     */
    private fun texts(v: View): List<String> = (if (v is TextView && v.isShown && v.text.isNotEmpty()) listOf(v.text.toString()) else emptyList()) +
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()
}
