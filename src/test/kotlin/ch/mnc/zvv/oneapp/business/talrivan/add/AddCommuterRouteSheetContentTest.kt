/*
 * Renders AddCommuterRouteSheetContent in a bare ComponentActivity with a 7:30 start and a
 * 90-minute duration, then checks the semantics texts it draws. The window runs from the start to
 * the start plus the duration: 07:30 plus 90 min gives 09:00. The duration itself reads 1h 30m.
 */
package ch.mnc.zvv.oneapp.business.talrivan.add

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import ch.mnc.zvv.oneapp.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalTime
import host.views

// The manifest's App is not in the build yet: a plain Application hosts the activity.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddCommuterRouteSheetContentTest {

    @Test
    fun showsTheTravelWindowOfTheChosenTimeAndDuration() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The callbacks do nothing and the title is a string resource; only the time and
            // duration feed the checked texts.
            AddCommuterRouteSheetContent(LocalTime.of(7, 30), 90L, 4, { _, _ -> }, {}, R.string.add_route_title_add_dialog_from)
        }
        shadowOf(Looper.getMainLooper()).idle()

        val root = views(activity.window.decorView).filterIsInstance<RootForTest>().single()
        // Unmerged semantics nodes are read, so each Text node gives its own entry and no label is
        // merged into its neighbour.
        val texts = nodes(root.semanticsOwner.unmergedRootSemanticsNode)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { t -> t.text } }
        assertTrue(texts.toString(), "Departure time" in texts)
        assertTrue(texts.toString(), "07:30 – 09:00" in texts)
        // 90 minutes splits into 1 hour and 30 minutes.
        assertTrue(texts.toString(), "1h 30m" in texts)
    }

    /**
     * Depth-first preorder walk, a parent before its children.
     */
    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
}
