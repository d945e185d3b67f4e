/*
 * Exercises the saved-connections history. A Connection between two Stops is stored through
 * ConnectionRepository, then SearchHistoryActivity is opened directly or from HomeActivity's
 * Compose Timetable tab. The swipe path measures and lays out the RecyclerView so the row's view
 * holder exists. It then pulls the ItemTouchHelper's callback out by reflection and calls
 * onSwiped, which yields the confirmation AlertDialog. The tap path returns the history's result
 * to HomeActivity and checks the timetable intent it starts next.
 */
package ch.mnc.zvv.oneapp.business.searchhistory

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.AppTest
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionViewModel
import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionsFragment
import ch.mnc.zvv.oneapp.business.searchhistory.locations.LocationHistoryFragment
import ch.mnc.zvv.oneapp.business.timetable.TimetableActivity
import ch.mnc.zvv.oneapp.models.Connection
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.repository.ConnectionRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import host.views

// Search history, saved connections: the Timetable tab's History button opens them, and a tapped connection opens its timetable; a left
// swipe on a connection asks for confirmation (Delete beside Cancel), and confirming deletes it; a recreated
// history (as after a rotation) holds one list of each kind.
class ConnectionsSwipeTest : AppTest() {

    /**
     * Every stop shares one longitude and the same flags; only the id, name and latitude differ.
     */
    private fun stop(didok: Int, name: String, lat: Double) = Stop(didok, name, lat, 8.54, true, true, true, false, name)

    private val repository get() = KoinJavaComponent.get<ConnectionRepository>(ConnectionRepository::class.java)
    /**
     * Zürich HB is the origin and Zürich Oerlikon the destination; the last test expects the
     * destination as the timetable's destination extra.
     */
    private val connection = Connection("8503000", stop(8503000, "Zürich HB", 47.378), "8503006", stop(8503006, "Zürich Oerlikon", 47.411))

    /** Saves the connection, opens the history and swipes its row to the left: the dialog that asks. */
    private fun swipeLeft(): AlertDialog {
        runBlocking { repository.saveConnection(connection) }
        val screen = Robolectric.buildActivity(SearchHistoryActivity::class.java).setup().get()
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<ConnectionsFragment>().single()
        val list = fragment.binding!!.recyclerView
        // The adapter's items can be of other types too, so the connection's position is the index
        // of the first ConnectionViewModel, not 0.
        idleUntil { fragment.adapter.items.any { it is ConnectionViewModel } }
        val position = fragment.adapter.items.indexOfFirst { it is ConnectionViewModel }
        // Without a measure and layout, findViewHolderForAdapterPosition finds no holder and the
        // !! below throws; 1080 by 1920 is just a size large enough to lay out the row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // What ItemTouchHelper hands its callback at the end of a left swipe on the connection's row.
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        // mCallback is a private field of ItemTouchHelper read by reflection, so a rename in the
        // AndroidX library breaks this line.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        // Calling onSwiped directly replaces a simulated drag gesture with the end result of one.
        callback.onSwiped(list.findViewHolderForAdapterPosition(position)!!, ItemTouchHelper.LEFT)
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun confirmingALeftSwipeDeletesTheConnection() {
        swipeLeft().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The delete runs asynchronously after the click, so the test waits until findFavorite no
        // longer finds the connection.
        idleUntil { runBlocking { repository.findFavorite(connection) } == null }

        assertNull(runBlocking { repository.findFavorite(connection) })
    }

    @Test
    fun aRecreatedHistoryHoldsOneListOfEachKind() {
        // recreate rebuilds the activity as a rotation would; if fragments were added again on
        // recreation, the counts below would exceed 1.
        val screen = Robolectric.buildActivity(SearchHistoryActivity::class.java).setup().recreate()
        val fragments = screen.get().supportFragmentManager.fragments
        assertEquals(1, fragments.filterIsInstance<ConnectionsFragment>().size)
        assertEquals(1, fragments.filterIsInstance<LocationHistoryFragment>().size)
    }

    @Test
    fun theSwipesDialogConfirmsWithDeleteBesideCancel() {
        val dialog = swipeLeft()
        assertEquals("Delete", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
    }

    @Test
    fun theTimetableTabsHistoryButtonOpensTheSavedConnectionsWhoseTappedRowOpensItsTimetable() {
        runBlocking { repository.saveConnection(connection) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The Compose tab bar appears only after the home screen has composed, so the test waits
        // for its text.
        idleUntil { composeTexts(home).contains("Timetable") }
        clickCompose(home, "Timetable")
        idleUntil { composeTexts(home).contains("From") }
        // The History button is taken as the last clickable node that has a child described as
        // "History".
        composeNodes(home).last { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.children.any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("History") } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The history is started for a result; the test passes that result back to home below.
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(SearchHistoryActivity::class.java.name, started.intent.component?.className)

        // A finger on the row's origin: the row around it takes the click.
        val screen = Robolectric.buildActivity(SearchHistoryActivity::class.java, started.intent).setup().get()
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<ConnectionsFragment>().single()
        val list = fragment.binding!!.recyclerView
        idleUntil { fragment.adapter.items.any { it is ConnectionViewModel } }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(fragment.adapter.items.indexOfFirst { it is ConnectionViewModel })!!.itemView as ViewGroup
        var tapped: View? = views(row).first { it is TextView && it.text == "Zürich HB" }
        // The test climbs from the origin's text to the nearest clickable ancestor, the view a
        // real tap would hit.
        while (tapped != null && !tapped.isClickable) tapped = tapped.parent as? View
        // Requiring the clickable view to differ from the row rules out the row container itself
        // as the click target.
        assertTrue(tapped != null && tapped != row && tapped.performClick())
        idleUntil { screen.isFinishing }
        // Robolectric does not deliver results on its own; the history's result code and intent
        // are handed to home explicitly.
        shadowOf(home).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        idleUntil { shadowOf(home).peekNextStartedActivity() != null }

        val timetable = shadowOf(home).nextStartedActivity
        assertEquals(TimetableActivity::class.java.name, timetable.component?.className)
        // The destination stop reaches the timetable as a Parcelable extra under
        // BUNDLE_STOP_DESTINATION.
        assertEquals("Zürich Oerlikon", timetable.getParcelableExtra<Stop>("BUNDLE_STOP_DESTINATION")?.name)
    }
}
