/*
 * Copies each animation frame's value, truncated to an int, into the overlay's layout params on
 * the chosen axis, then applies them through positionUpdater. A frame value of 412.8 is written as
 * 412.
 */
package com.ralderel.sdk.core.internal.ui.dragabble

import android.animation.ValueAnimator
import android.view.View
import android.view.WindowManager

/**
 * Axes 0 and 1 expect target to be the overlay View and skip the update while it is detached. Any
 * other axis expects a SnapTarget and always applies the update.
 */
internal class OverlayAnimatorUpdateListener(
    private val layoutParams: WindowManager.LayoutParams,
    private val target: Any,
    private val positionUpdater: OverlayPositionUpdater,
    private val axis: Int // 0=X, 1=Y, 2=SnapPoint
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * Binds a snap target to axis 2, so the snap target decides which coordinate is written.
     */
    constructor(
        target: SnapTarget,
        layoutParams: WindowManager.LayoutParams,
        positionUpdater: OverlayPositionUpdater
    ) : this(layoutParams, target, positionUpdater, 2)

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (axis) {
            0 -> {
                val view = target as View
                layoutParams.x = (animation.animatedValue as Float).toInt()
                if (view.isAttachedToWindow) positionUpdater.updatePosition(layoutParams)
            }
            1 -> {
                val view = target as View
                layoutParams.y = (animation.animatedValue as Float).toInt()
                if (view.isAttachedToWindow) positionUpdater.updatePosition(layoutParams)
            }
            else -> {
                val snapPoint = target as SnapTarget
                if (snapPoint.isHorizontal) {
                    layoutParams.x = (animation.animatedValue as Float).toInt()
                } else {
                    layoutParams.y = (animation.animatedValue as Float).toInt()
                }
                positionUpdater.updatePosition(layoutParams)
            }
        }
    }
}
