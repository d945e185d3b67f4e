package com.ralderel.sdk.core.internal.ui.dragabble

import android.app.Application
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The chat bubble snaps to the screen edge nearest to where it is released.
// A bubble dragged mostly off the screen follows the finger back.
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

    @Test
    fun bubbleDraggedMostlyOffScreenFollowsTheFingerBack() {
        // As for an overlay window, the bubble's place on the screen is its window's position.
        val params = WindowManager.LayoutParams(100, 100, 0, 0, 0)
        val bubble = object : View(ApplicationProvider.getApplicationContext<Application>()) {
            override fun getLocationOnScreen(outLocation: IntArray) {
                outLocation[0] = params.x
                outLocation[1] = params.y
            }
        }.apply { layout(0, 0, 100, 100) }
        DraggableUtils.attachDragListener(bubble, Size(100, 100), {}, params)
        fun touch(action: Int, x: Float) = bubble.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 50f, 0))

        // Grabbed at 50 px and dragged 80 px to the left (80% off the screen), then back.
        touch(MotionEvent.ACTION_DOWN, 50f)
        touch(MotionEvent.ACTION_MOVE, -30f)
        touch(MotionEvent.ACTION_MOVE, 50f)
        assertEquals(0, params.x)
        DraggableUtils.pendingViews.clear()
    }
}
