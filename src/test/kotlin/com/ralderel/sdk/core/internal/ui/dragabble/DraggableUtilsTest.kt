package com.ralderel.sdk.core.internal.ui.dragabble

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The chat bubble snaps to the screen edge nearest to where it is released.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DraggableUtilsTest {

    private fun bubble(): View = View(ApplicationProvider.getApplicationContext<Application>()).apply {
        layout(0, 0, 100, 100)
    }

    @Test
    fun releasedBubbleSnapsToTheNearestSide() {
        // Released in the lower right, 100 px from the left edge and 900 px from the top: the left
        // or right edge is nearer, so it snaps horizontally to the right edge.
        val target = DraggableUtils.computeSnapPosition(bubble(), 100, 900, 1080, 1920, 900f, 1500f)
        assertEquals(SnapTarget(980f, true), target)

        // Near the top edge, released in the upper half: it snaps vertically to the top.
        val top = DraggableUtils.computeSnapPosition(bubble(), 500, 50, 1080, 1920, 600f, 100f)
        assertEquals(SnapTarget(0f, false), top)
    }

    @Test
    fun bubbleAlreadyAtAnEdgeDoesNotSnap() {
        assertNull(DraggableUtils.computeSnapPosition(bubble(), 0, 900, 1080, 1920, 10f, 1000f))
        val edges = DraggableUtils.computeEdges(bubble(), 980, 1820, 1080, 1920)
        assertEquals(DragPosition(atTop = false, atBottom = true, atStart = false, atEnd = true), edges)
    }
}
