/*
 * Helpers for dragging an overlay view inside a parent area. computeEdges reports which borders a
 * position lies on exactly, and computeSnapPosition uses that to either stop (already on a border)
 * or pick one edge to snap to. attachDragListener builds shared mutable boxes, a main-thread
 * Handler and window layout params. It hands them to a StartupTask and a
 * DraggableOverlayTouchListener so both read and write the same drag state, and returns the params
 * and click subject to the caller.
 */
package com.ralderel.sdk.core.internal.ui.dragabble

import app.callbacks3.StartupTask
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.View
import android.view.WindowManager
import io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.LinkedList
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.jvm.internal.Ref.IntRef
import kotlin.math.min

object DraggableUtils {

    /**
     * A LinkedList is not synchronized, so this process-wide list needs outside locking if it is
     * touched from more than one thread.
     */
    @JvmField
    val pendingViews = LinkedList<android.graphics.PointF>()

    /**
     * Computes views attachments to the edges of the parent
     */
    @JvmStatic
    fun computeEdges(
        view: View,
        xPos: Int,
        yPos: Int,
        globalMaxX: Int,
        globalMaxY: Int
    ): DragPosition = DragPosition(
        yPos == 0,
        yPos == globalMaxY - view.height,
        xPos == 0,
        xPos == globalMaxX - view.width
    )

    /**
     * When params is null, a non-focusable, translucent attached-dialog window of sizeHint's width
     * and height is built. The returned DragAttachment holds that same params object and subject.
     * Its third stream is ObservableEmpty, which completes without emitting.
     */
    @JvmStatic
    fun attachDragListener(
        view: View,
        sizeHint: Size,
        positionUpdater: OverlayPositionUpdater,
        params: WindowManager.LayoutParams? = null,
        clickable: Boolean = false
    ): DragAttachment {
        // The same subject goes to StartupTask, to the touch listener and into the result, so
        // subscribers see whatever those two emit after they subscribe.
        val onClick = PublishSubject.create<DragEvent>()
        // Ref boxes let values survive between touch events and be shared by reference; note raw
        // and view X are floats while the Y values are ints.
        val downRawX = FloatRef()
        val downRawY = IntRef()
        val downX = FloatRef()
        val downY = IntRef()
        val lastUpdatedPosX = FloatRef()
        val hasMoved = ObjectRef<android.view.VelocityTracker?>()
        val justOpened = BooleanRef()
        // Work posted here runs on the UI thread, whichever thread later triggers it.
        val mainHandler = Handler(Looper.getMainLooper())
        val lparams = params ?: WindowManager.LayoutParams(
            sizeHint.width,
            sizeHint.height,
            WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        val currentCoroutineScope = BooleanRef()
        // currentCoroutineScope and justOpened are passed to both StartupTask and the listener, so
        // both see the same flags.
        val viewSizeAnimator = StartupTask(clickable, justOpened, onClick, currentCoroutineScope)

        val selfRemoveHandler = BooleanRef()

        // A View holds only one OnTouchListener, so this replaces any earlier one; the arguments
        // are positional, including the null, and must match the constructor's order.
        view.setOnTouchListener(
            DraggableOverlayTouchListener(
                view,
                justOpened,
                mainHandler,
                viewSizeAnimator,
                hasMoved,
                onClick,
                lparams,
                downRawY,
                downY,
                downRawX,
                downX,
                lastUpdatedPosX,
                currentCoroutineScope,
                selfRemoveHandler,
                null,
                sizeHint,
                positionUpdater,
            )
        )

        return DragAttachment(
            lparams,
            onClick,
            ObservableEmpty.INSTANCE
        )
    }

    /**
     * Returns position at which view gets attached, null if none
     */
    @JvmStatic
    fun computeSnapPosition(
        view: View,
        xPos: Int,
        yPos: Int,
        globalMaxX: Int,
        globalMaxY: Int,
        rawX: Float,
        rawY: Float,
    ): SnapTarget? {
        val edges = computeEdges(view, xPos, yPos, globalMaxX, globalMaxY)
        return when {
            // A view already on any border gets no snap; e.g. height 100, globalMaxY 1000 and yPos
            // 900 make bottom true, so null is returned.
            edges.top || edges.bottom || edges.left || edges.right -> {
                return null
            }
            else -> {
                // globalMaxY / 2 is integer division: with 1001 the threshold is 500, so rawY 600
                // snaps to 1001 minus the view height.
                val snapY: Float = if (rawY > (globalMaxY / 2)) {
                    // If touch is in the bottom half, attach to the bottom
                    globalMaxY.toFloat() - view.height
                } else {
                    // If touch is in the top half, attach to top
                    0f
                }
                val snapX: Float = if (rawX > (globalMaxX / 2)) {
                    // If touch is in the right half, attach to right
                    globalMaxX.toFloat() - view.width
                } else {
                    // If touch is in the left half, attach to left
                    0f
                }

                // Distances are measured from xPos and yPos to both ends of the range, without
                // subtracting the view size.
                val distanceToX = min(xPos, globalMaxX - xPos)
                val distanceToY = min(yPos, globalMaxY - yPos)

                // With xPos 100 and globalMaxX 1080, distanceToX is 100; with yPos 800 and
                // globalMaxY 1920, distanceToY is 800. The side is closer, so snapX is used. A tie
                // picks snapY.
                val isVertical = distanceToX < distanceToY

                val value = when (isVertical) {
                    true -> snapX
                    false -> snapY
                }

                // Only one coordinate is returned, and the flag tells the caller which axis it
                // belongs to.
                SnapTarget(
                    value,
                    isVertical
                )
            }
        }
    }
}
