/*
 * Manages a floating drop-zone bubble and the drag state around it. setDropZoneVisible(true) wraps
 * the bubble in a RelativeLayout that is added through the activity's WindowManager as a
 * non-touchable attached-dialog window. setDropZoneVisible(false, true) lifts the bubble, then
 * moves it down and fades it, and finally removes that window. hide cancels any posted drag
 * runnable and starts that removal. It runs the refresh and start callbacks only when wasOverlayed
 * is set.
 */
package com.ralderel.sdk.core.internal.conversation.ui

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import io.reactivex.rxjava3.subjects.PublishSubject
import androidx.core.view.updateLayoutParams
import lambdas.TaskLambda

internal class DropZoneController(applicationContext: Context) {
    var dragState = DragState()
    /**
     * Values reach the bubble only while it is attached, because it subscribes in
     * onAttachedToWindow and disposes on detach. PublishSubject does not replay values sent
     * earlier.
     */
    val dragSubject = PublishSubject.create<Float>()
    val dropZoneView =
        FloatingBubbleView(
            applicationContext,
            dragSubject.hide(),
        )
    var lastTimestamp: Long = 0
    var pendingTimestamp: Long = 0

    fun hide(
        activity: Activity,
        startCallback: TaskLambda?,
        avatarRefreshAction: AvatarRefreshAction?,
    ) {
        // Removes any runnable still queued on the drag handler so it cannot fire after the zone
        // is hidden.
        dragState.apply {
            isDragging = false
            dragRunnable?.let {
                dragHandler.removeCallbacks(it)
            }
        }

        setDropZoneVisible(activity, false, true)

        // The flag is read before the reset below. Replacing DragState clears it, so a repeated
        // hide does not run the callbacks again. The refresh action runs before the start
        // callback.
        if (dragState.wasOverlayed) {
            dragState = DragState()

            avatarRefreshAction?.invoke()

            startCallback?.invoke()
        }

        // Emitted on every hide, whether or not the callbacks ran.
        dragSubject.onNext(0f)
    }

    fun setDropZoneVisible(
        activity: Activity,
        visible: Boolean,
        immediate: Boolean,
    ) {
        val manager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        with(dropZoneView) {
            when {
                // Attaches only when the bubble is not already in a window; a visible request for
                // an attached bubble matches no branch and does nothing.
                visible && !isAttachedToWindow -> {
                    if (parent != null) {
                        (parent as ViewGroup).removeView(this)
                    }

                    if (parent != null) {
                        (parent as ViewGroup).removeView(this)
                    }

                    // FLAG_NOT_TOUCHABLE lets touches pass through this full-screen window to the
                    // content beneath it.
                    val layoutParams =
                        WindowManager.LayoutParams(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            PixelFormat.RGBA_8888,
                        )

                    RelativeLayout(context).apply {
                        addView(this@with, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                        tag = "dropZoneView"
                        // The wrapper, not the bubble, is the window root, which is why
                        // RemoveFromWindowAction later removes the bubble's parent.
                        manager.addView(this, layoutParams)
                    }

                    (this@with.layoutParams as ViewGroup.LayoutParams).let { params ->
                        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        this@with.layoutParams = params
                    }

                    // Passes the no-op block, so this only reassigns the current params and
                    // requests a layout.
                    this@with.updateLayoutParams(IgnoreLayoutParams.IGNORE)
                }

                // With immediate false, only the alpha is reset and the window stays attached.
                !visible -> {
                    dropZoneView.alpha = 1f
                    if (immediate) {
                        val removeAction =
                            RemoveFromWindowAction(
                                dropZoneView,
                                manager,
                            )
                        val startY = y
                        val screenHeight = resources.displayMetrics.heightPixels
                        // With a 2000 px screen and y at 1750, fadeTargetY is 150, so the second
                        // step targets translationY 1750 + 150 = 1900, which is screenHeight minus
                        // 100.
                        val fadeTargetY = screenHeight - startY - 100f

                        // The first step lifts the bubble 100 px in 75 ms; only its end action
                        // starts the fade and the removal.
                        animate()
                            .translationYBy(-100f)
                            .setDuration(75)
                            .withEndAction(
                                BumpAndFadeRunnable(
                                    this@with,
                                    startY,
                                    fadeTargetY,
                                    removeAction
                                ),
                            ).start()
                    }
                }
            }
        }
    }
}
