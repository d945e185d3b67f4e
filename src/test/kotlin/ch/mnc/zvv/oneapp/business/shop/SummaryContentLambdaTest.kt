/*
 * Renders two SummaryContentLambda results in a bare ComponentActivity and reads back their
 * semantics texts in tree order. Each returned lambda is invoked directly with currentComposer and
 * 0. The expected texts show the "!" badge only after the entry built with true arguments.
 */
package ch.mnc.zvv.oneapp.business.shop

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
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
class SummaryContentLambdaTest {

    @Test
    fun drawsATabLabelWithItsBadgeWhenCalledWithTheComposer() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // invoke calls the returned lambda with the composer and 0, meaning no
            // changed-parameter flags.
            SummaryContentLambda(Pair("Tickets", true), true, 3).invoke(currentComposer, 0)
            SummaryContentLambda(Pair("Shop", false), false, 3).invoke(currentComposer, 0)
        }
        shadowOf(Looper.getMainLooper()).idle()

        // The Compose host is the only RootForTest among the decor view's descendants; single()
        // fails if there are none or several.
        val root = views(activity.window.decorView).filterIsInstance<RootForTest>().single()
        // Unmerged nodes keep each Text node separate, so the badge is its own entry; a node with
        // several texts is joined by spaces.
        val texts = nodes(root.semanticsOwner.unmergedRootSemanticsNode)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { t -> t.text } }
        assertEquals(listOf("Tickets", "!", "Shop"), texts)
    }

    /**
     * A depth-first preorder walk: each parent comes before its children, so the list follows the
     * tree's order.
     */
    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
}
