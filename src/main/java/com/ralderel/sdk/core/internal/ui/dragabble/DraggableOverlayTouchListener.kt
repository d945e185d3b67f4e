/*
 * Moves a floating window as the user drags it, writing new coordinates into the shared
 * WindowManager.LayoutParams and applying them through positionUpdater. State that must last
 * between touch events lives in the Ref holders passed in: DOWN fills them, MOVE reads them, and
 * UP or CANCEL ends the gesture. Each phase publishes a down, move or drop event with edge data on
 * dragEvents, while dismiss-mode exits go to edgeEvents. On release a fast fling is projected and
 * animated, a slower drag snaps to a computed position, and a tap outside dismiss mode performs a
 * click.
 */
package com.ralderel.sdk.core.internal.ui.dragabble

import app.callbacks3.StartupTask

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Point
import android.graphics.PointF
import android.os.Handler
import android.util.Size
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.ralderel.sdk.core.internal.utils.UiUtils

import io.reactivex.rxjava3.subjects.PublishSubject

import overlay.OverlayPositionStore

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * A custom [android.view.View.OnTouchListener] responsible for handling drag interactions around all bubble.
 *
 */
class DraggableOverlayTouchListener(
    private val overlayView: View,
    private val isDragging: Ref.BooleanRef,
    private val handler: Handler,
    private val longPressRunnable: StartupTask,
    private val velocityTracker: Ref.ObjectRef<VelocityTracker?>,
    private val dragEvents: PublishSubject<DragEvent>,
    private val layoutParams: WindowManager.LayoutParams,
    private val initialX: Ref.IntRef,
    private val initialY: Ref.IntRef,
    private val touchStartX: Ref.FloatRef,
    private val offsetX: Ref.FloatRef,
    private val offsetY: Ref.FloatRef,
    private val isClickable: Ref.BooleanRef,
    private val isDismissMode: Ref.BooleanRef,
    private val edgeEvents: PublishSubject<OverlayEdgeEvent>?,
    private val displaySize: Size,
    private val positionUpdater: OverlayPositionUpdater
) : View.OnTouchListener {

    /**
     * Returns true for down, move, cancel and up, so the rest of the gesture keeps arriving here;
     * any other action, such as a second pointer, returns false.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Read on every event, so screenSize.x and screenSize.y follow the current display, while
        // displaySize stays fixed from construction and sets the dismiss thresholds.
        val screenSize =  UiUtils.getRealDisplaySize(overlayView.context)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isDragging.element = false
                // The long-press task runs after the system timeout unless movement past 16 px, a
                // release or a cancel removes it first.
                handler.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout().toLong())
                // A new tracker is obtained for each gesture and recycled on up or cancel.
                velocityTracker.element = VelocityTracker.obtain()
                velocityTracker.element?.addMovement(event)
                dragEvents.onNext(
                    OverlayDownEvent(
                        Point(event.rawX.toInt(), event.rawY.toInt()),
                        DraggableUtils.computeEdges(overlayView, layoutParams.x, layoutParams.y, screenSize.x, screenSize.y)
                    )
                )
                initialX.element = layoutParams.x
                initialY.element = layoutParams.y
                touchStartX.element = event.rawX
                // The offset is the window position minus the raw touch point, so adding a later
                // touch point back keeps the finger on the same spot of the overlay. With x at 100
                // and rawX at 130 the offset is -30, and moving the finger to 200 places the
                // window at 170.
                offsetX.element = (initialX.element - event.rawX)
                offsetY.element = (initialY.element - event.rawY)
            }

            MotionEvent.ACTION_MOVE -> {
                val eventX = event.rawX
                val eventY = event.rawY
                // DraggableUtils.pendingViews is shared state that holds at most the nine latest
                // raw points of the gesture.
                DraggableUtils.pendingViews.addLast(PointF(eventX, eventY))
                if (DraggableUtils.pendingViews.size > 9) {
                    DraggableUtils.pendingViews.removeFirst()
                }
                // Adding the offset and subtracting initialX cancels out to rawX minus the down
                // point's rawX, so movedX and movedY are the finger's travel since touch down.
                val movedX = (event.rawX + offsetX.element - initialX.element).toDouble()
                val movedY = (event.rawY + offsetY.element - initialY.element).toDouble()
                val distance = sqrt((movedX.pow(2.0).toFloat() + movedY.pow(2.0).toFloat()).toDouble()).toFloat()

                // Travel of 12 and 9 px gives 15 and still counts as a tap, while 12 and 12 gives
                // about 17 and starts the drag. The drag flag then stays on until the next down.
                if (distance > 16f) {
                    isDragging.element = true
                    handler.removeCallbacks(longPressRunnable)
                    isClickable.element = false
                    // Dismiss mode ends after more than 30 px of horizontal travel. isLeft is true
                    // when the touch began at or left of 75% of the display width, which is 810 px
                    // on a 1080 px wide display.
                    if (isDismissMode.element && abs(event.rawX - touchStartX.element) > 30f) {
                        isDismissMode.element = false
                        edgeEvents?.onNext(
                            OverlayEdgeEvent(
                                isBubbleInteraction = false,
                                isLeft = touchStartX.element <= (displaySize.width * 0.75f)
                            )
                        )
                    }
                }
                // Fraction of the overlay width that would lie horizontally outside the screen at
                // the new position
                val widthPixels = overlayView.resources.displayMetrics.widthPixels
                // If 60 of 100 px would lie off screen the fraction is 0.6 and the overlay moves;
                // at 80 px off it is 0.8 and that update is skipped. A zero width counts as fully
                // visible.
                val location = IntArray(2)
                overlayView.getLocationOnScreen(location)
                // The view's current left edge on screen plus the shift from layoutParams.x to the
                // new x gives where its left edge would land.
                val left = location[0] + (event.rawX + offsetX.element).toInt() - layoutParams.x
                val right = overlayView.width + left
                val hiddenWidth = if (left < 0) -left else if (right > widthPixels) right - widthPixels else 0
                val hiddenFraction = if (overlayView.width > 0) hiddenWidth.toFloat() / overlayView.width else 0f
                // When an update is skipped the offsets stay unchanged, so the window resumes
                // following the finger once the finger comes back far enough.
                if (hiddenFraction.coerceAtMost(1f) < 0.75f) {
                    val newX = (event.rawX + offsetX.element).toInt()
                    val newY = (event.rawY + offsetY.element).toInt()
                    layoutParams.x = newX
                    layoutParams.y = newY
                    positionUpdater.updatePosition(layoutParams)
                    dragEvents.onNext(
                        OverlayMoveEvent(
                            Point(newX, newY),
                            DraggableUtils.computeEdges(overlayView, layoutParams.x, layoutParams.y, screenSize.x, screenSize.y)
                        )
                    )
                }
                // Apart from the sample taken at touch down, samples are added only after a drag
                // has begun, so the velocity reflects the drag itself.
                if (isDragging.element) {
                    velocityTracker.element?.addMovement(event)
                }
            }

            // Cancel reports a drop at the current position without snapping, animating or saving
            // it.
            MotionEvent.ACTION_CANCEL -> {
                // Handle cancellation
                val point = Point(layoutParams.x, layoutParams.y)
                dragEvents.onNext(
                    OverlayDropEvent(
                        point, DraggableUtils.computeEdges(overlayView, layoutParams.x, layoutParams.y, screenSize.x, screenSize.y)
                    )
                )
                velocityTracker.element?.recycle()
                handler.removeCallbacks(longPressRunnable)
            }

            MotionEvent.ACTION_UP -> {
                // The long-press task is cancelled first on every release path.
                handler.removeCallbacks(longPressRunnable)
                // Touch started away from both screen edges while in dismiss mode
                if (isDismissMode.element && touchStartX.element >= (displaySize.width * 0.2f) && touchStartX.element <= screenSize.x - (displaySize.width * 0.2f)) {
                    // With a 1080 px display and screen, a touch that began between 216 and 864 px
                    // ends the gesture here with no drop event and no position change.
                    DraggableUtils.pendingViews.clear()
                    isClickable.element = false
                    velocityTracker.element?.recycle()
                    return true
                }
                val screenWidth = screenSize.x.toFloat()
                if (DraggableUtils.pendingViews.size >= 9) {
                    val lastX = DraggableUtils.pendingViews.last.x
                    if (lastX <= 90f || screenWidth - lastX <= 90f) {
                        DraggableUtils.pendingViews.first.let { first ->
                            DraggableUtils.pendingViews.maxOf { abs(it.y - first.y) }
                        }
                    }
                }
                // Only a real drag outside dismiss mode saves and animates. The position saved
                // here is the one before any animation.
                if (isDragging.element && !isDismissMode.element) {
                    // Save position
                    OverlayPositionStore.xPosition.set(layoutParams.x)
                    OverlayPositionStore.yPosition.set(layoutParams.y)
                    OverlayPositionStore.hasPosition = true

                    velocityTracker.element?.addMovement(event)
                    // Units of 1000 give velocity in pixels per second, which the 1000 px/s flick
                    // threshold below uses.
                    velocityTracker.element?.computeCurrentVelocity(1000)
                    val vX = velocityTracker.element?.xVelocity ?: 0f
                    val vY = velocityTracker.element?.yVelocity ?: 0f
                    velocityTracker.element?.recycle()

                    // --- INERTIA vs SNAP DECISION ---
                    val isFlick = abs(vX) > 1000 || abs(vY) > 1000

                    // Both end listeners store layoutParams once the animation stops, so the store
                    // ends up holding the settled position.
                    val cornerListener = SaveOverlayPositionOnAnimEnd(layoutParams)
                    if (isFlick) {
                        val cornerListener = SaveOverlayPositionOnSetEnd(layoutParams)
                        val decelerationTime = 0.1// s
                        // The target projects 0.1 s of the release velocity, so vX of 3000 px/s
                        // moves the target 300 px to the right.
                        val targetX = layoutParams.x + (vX * decelerationTime).toInt()
                        val targetY = layoutParams.y + (vY * decelerationTime).toInt()

                        // Clamping keeps the whole overlay on screen: a 1080 px screen and a 200
                        // px view allow x from 0 to 880.
                        val finalTargetXRaw =
                            targetX.coerceIn(0, screenSize.x - overlayView.width).toFloat()
                        val finalTargetYRaw =
                            targetY.coerceIn(0, screenSize.y - overlayView.height).toFloat()

                        // The snap computation receives the projected target in place of a touch
                        // point and returns either null or one axis with a position.
                        val snapPoint = DraggableUtils.computeSnapPosition(
                            overlayView, layoutParams.x, layoutParams.y, screenSize.x, screenSize.y, finalTargetXRaw, finalTargetYRaw
                        )

                        val finalTargetX: Float
                        val finalTargetY: Float

                        // A snap replaces only its own axis, so the fling carries on along the
                        // other.
                        if (snapPoint != null) {
                            if (snapPoint.isHorizontal) {
                                finalTargetX = snapPoint.position
                                finalTargetY = finalTargetYRaw // Keep inertia Y
                            } else {
                                finalTargetY = snapPoint.position
                                finalTargetX = finalTargetXRaw // Keep inertia X
                            }
                        } else {
                            finalTargetX = finalTargetXRaw
                            finalTargetY = finalTargetYRaw
                        }

                        // Animate X and Y separately to support inertia on one axis and snap on the other
                        val animX = ValueAnimator.ofFloat(layoutParams.x.toFloat(), finalTargetX).apply {
                            // Axis 0 makes the listener write each frame into layoutParams.x;
                            // animY uses axis 1 for y.
                            addUpdateListener(
                                OverlayAnimatorUpdateListener(
                                    layoutParams,
                                    overlayView,
                                    positionUpdater,
                                    axis = 0
                                )
                            )

                        }
                        val animY = ValueAnimator.ofFloat(layoutParams.y.toFloat(), finalTargetY).apply {
                            addUpdateListener(OverlayAnimatorUpdateListener(
                                layoutParams,
                                overlayView,
                                positionUpdater,
                                axis = 1
                            ))
                        }

                        // The duration is clamped to 250–500 ms. A speed of 2000 px/s gives 500,
                        // while 8000 px/s gives 125 and becomes 250.
                        var animatorTime = (1_000f / hypot(vX.toDouble(), vY.toDouble()).toFloat() * 1000f).toLong()
                        if (animatorTime < 250L) {
                            animatorTime = 250L
                        } else if (animatorTime > 500L) {
                            animatorTime = 500L
                        }
                        // Both animators share the set's interpolator and duration, so they start
                        // and finish together, and the end callback fires once for the whole set.
                        val animatorSet = AnimatorSet()
                        animatorSet.interpolator = FastOutSlowInInterpolator()
                        animatorSet.duration = animatorTime
                        animatorSet.playTogether(animX, animY)
                        animatorSet.addListener(OnAnimationEnd(cornerListener))
                        animatorSet.start()
                    } else {
                        // A slow release snaps from the raw touch point. When no snap applies,
                        // nothing is animated and the position saved above stays.
                        val snapPoint = DraggableUtils.computeSnapPosition(
                            overlayView, layoutParams.x, layoutParams.y, screenSize.x, screenSize.y, event.rawX, event.rawY
                        )
                        if (snapPoint != null) {
                            val animator = ValueAnimator.ofFloat(
                                (if (snapPoint.isHorizontal) layoutParams.x else layoutParams.y).toFloat(),
                                snapPoint.position
                            )
                            animator.interpolator = FastOutSlowInInterpolator()
                            animator.duration = 500L
                            // This constructor passes axis 2, so the listener writes whichever
                            // coordinate the snap target names.
                            animator.addUpdateListener(OverlayAnimatorUpdateListener(snapPoint, layoutParams, positionUpdater))
                            animator.addListener(OnAnimationEnd(cornerListener))
                            animator.start()
                        }
                    }

                    // The drop event reports the release position; the animators started above
                    // move the window on later frames.
                    val endPoint = Point(layoutParams.x, layoutParams.y)
                    val edges =
                        DraggableUtils.computeEdges(overlayView, layoutParams.x, layoutParams.y, screenSize.x, screenSize.y)
                    dragEvents.onNext(OverlayDropEvent(endPoint, edges))
                } else {
                    // A release that is not a drag, with isClickable false and the window within
                    // 16 px of its down position on both axes, is handled as a tap.
                    if (!isClickable.element && abs(layoutParams.x - initialX.element) <= 16 && abs(layoutParams.y - initialY.element) <= 16
                    ) {
                        // Touch without movement
                        if (isDismissMode.element) {
                            // Without an edgeEvents subject the tap leaves dismiss mode on.
                            // Otherwise it ends dismiss mode, with isLeft true when the touch
                            // began within 100 px of the left edge.
                            edgeEvents?.let {
                                isDismissMode.element = false
                                it.onNext(
                                    OverlayEdgeEvent(
                                        isBubbleInteraction = false,
                                        isLeft =  touchStartX.element < 100f
                                    )
                                )
                            }
                        } else {
                            // Outside dismiss mode the tap is forwarded as a click on the overlay
                            // view.
                            overlayView.performClick()
                        }
                        val endPoint = Point(layoutParams.x, layoutParams.y)
                        dragEvents.onNext(
                            OverlayDropEvent(
                                endPoint,
                                DraggableUtils.computeEdges(overlayView, layoutParams.x, layoutParams.y, screenSize.x, screenSize.y)
                            )
                        )
                        isClickable.element = false
                        velocityTracker.element?.recycle()
                        return true
                    }
                    if(!isDismissMode.element) {
                          val endPoint = Point(layoutParams.x, layoutParams.y)
                            dragEvents.onNext(
                                OverlayDropEvent(
                                    endPoint,
                                    DraggableUtils.computeEdges(
                                        overlayView,
                                        layoutParams.x,
                                        layoutParams.y,
                                        screenSize.x,
                                        screenSize.y
                                    )
                                )
                            )
                    } else
                    {
                        // Dismiss mode parks the window partly off screen on its current side.
                        // With a 1080 px display and screen, x above 0 becomes 810 and any other x
                        // becomes -810.
                        val maxLeft = -(displaySize.width * 0.75f).toInt()
                        val maxRight = screenSize.x - (displaySize.width * 0.25f).toInt()
                        if(layoutParams.x > 0) {
                            layoutParams.x = maxRight
                        } else {
                            layoutParams.x = maxLeft
                        }
                        positionUpdater.updatePosition(layoutParams)
                    }

                    velocityTracker.element?.recycle()
                    handler.removeCallbacks(longPressRunnable)
                    val endPoint = Point(layoutParams.x, layoutParams.y)
                    // Only the dismiss path reports its drop here, since the other path already
                    // reported its drop above.
                    if (isDismissMode.element) dragEvents.onNext(
                        OverlayDropEvent(
                            endPoint,
                            DraggableUtils.computeEdges(
                                overlayView,
                                layoutParams.x,
                                layoutParams.y,
                                screenSize.x,
                                screenSize.y
                            )
                        )
                    )
                }
                // The shared point history and the clickable flag are reset for the next gesture.
                DraggableUtils.pendingViews.clear()
                isClickable.element = false
            }

            else -> return false
        }
        return true
    }
}
