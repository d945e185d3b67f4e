/*
 * Hosts the MoreInfoCard composable in a ComponentActivity and lets the main looper run the
 * composition. It then flattens the unmerged semantics tree of the window's single Compose root.
 * It checks that one node shows the reminder text and that the card's single toggleable node,
 * clicked through its OnClick semantics action, calls the confirm callback exactly once.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
class MoreInfoCardTest {

    @Test
    fun checkOutReminderCardShowsItsTextsAndItsSwitchRunsOnConfirm() {
        // Counts confirm calls; the final assertion expects exactly one for one click.
        var confirmed = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The card takes the JVM function interface, as its Java callers hand it
        val onMoreInfoClick = object : kotlin.jvm.functions.Function0<Any?> {
            override fun invoke(): Any? = null
        }
        val onConfirm = object : kotlin.jvm.functions.Function0<Any?> {
            // confirmed++ yields the old count as the Any? result, which the card receives.
            override fun invoke(): Any? = confirmed++
        }
        activity.setContent {
            Column {
                // MoreInfoCard(...) returns a value that is invoked here with the Column scope as
                // receiver, the current composer, and 0 as the last argument.
                MoreInfoCard(onMoreInfoClick, onConfirm, false).invoke(this, currentComposer, 0)
            }
        }
        // Idling runs the pending composition and layout before the semantics tree is read.
        shadowOf(Looper.getMainLooper()).idle()

        // single() requires exactly one Compose root in the window. The unmerged tree keeps each
        // text node separate instead of folding them into a parent.
        val nodes = nodes(views(activity.window.decorView).filterIsInstance<RootForTest>().single()
            .semanticsOwner.unmergedRootSemanticsNode)
        // Text is a list of AnnotatedStrings, joined with spaces, so each entry is one node's
        // whole text.
        val texts = nodes.mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { t -> t.text } }
        assertTrue(texts.toString(), texts.contains("Get a reminder to check out when you leave the vehicle. More info"))

        // The switch is found as the only node with a toggleable state, and its click action is
        // called directly, without dispatching a touch.
        nodes.single { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Lets any work the click posted run before the count is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, confirmed)
    }

    /**
     * Depth-first, parent before children, so every node of the tree is visited once.
     */
    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
}
