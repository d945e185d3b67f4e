/*
 * Hosts MapFilterContent in a bare ComponentActivity and drives it only through its Compose
 * semantics tree. Labels are found by their text, toggles by their toggleable state, and clicks
 * call each node's OnClick action. The main looper is idled after composition and after every
 * click, so recomposition and the callback or LiveData writes have run before the next lookup or
 * assertion.
 */
package ch.mnc.zvv.oneapp.business.map

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import host.views

// The manifest's App is not in the build yet: a plain Application hosts the activity.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapFilterContentTest {

    @Test
    fun labelsSelectTheTicketKindAndTogglesWriteTheirLiveData() {
        // Records every value the label callback, the first argument, is called with, in call
        // order.
        val selected = mutableListOf<Any?>()
        val zones = MutableLiveData(false)
        val bikes = MutableLiveData(true)
        // Zones starts false and bikes starts true, so a click on each toggle must show up as a
        // flip of its LiveData.
        val content = MapFilterContent(
            { selected.add(it) },
            mutableStateOf(false), false, zones,
            mutableStateOf(true), MutableLiveData(true),
            mutableStateOf(true), MutableLiveData(true),
            mutableStateOf(true), MutableLiveData(true),
            mutableStateOf(true), bikes,
            mutableStateOf(true), MutableLiveData(true),
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { content.invoke(currentComposer, 0) }
        shadowOf(Looper.getMainLooper()).idle()

        val root = views(activity.window.decorView).filterIsInstance<RootForTest>().single()
        // The unmerged tree keeps each text and each toggle as its own node instead of folding
        // them into their row.
        val all = nodes(root.semanticsOwner.unmergedRootSemanticsNode)
        val texts = all.mapNotNull { text(it) }
        assertTrue(texts.containsAll(listOf("Ticket checker", "Voto", "Digital tickets", "Zones", "Bikes", "Mobility")))

        click(all.first { text(it) == "Voto" })
        click(all.first { text(it) == "Ticket checker" })
        // Tapping Voto and then Ticket checker must have handed the callback true and then false.
        assertEquals(listOf<Any?>(true, false), selected)

        // Each toggle sits in the row of its label; a click writes the opposite of its state.
        val toggles = all.filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        assertEquals(6, toggles.size)
        click(toggles[0])
        click(toggles[4])
        // Zones went from false to true and bikes from true to false, so toggles[0] and toggles[4]
        // are the switches wired to those two LiveData.
        assertEquals(true, zones.value)
        assertEquals(false, bikes.value)
    }

    private fun click(node: SemanticsNode) {
        // Throws if the node has no OnClick action or its action is null, so a lookup that found
        // the wrong node fails the test here.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun text(n: SemanticsNode): String? =
        n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }

    /**
     * Pre-order traversal puts a node before its children, so first picks the outermost node that
     * carries the text.
     */
    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
}
