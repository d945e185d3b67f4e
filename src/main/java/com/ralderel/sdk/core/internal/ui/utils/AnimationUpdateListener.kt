/*
 * Updates a view on each frame of a ValueAnimator whose animated values must be Floats, or the
 * casts throw ClassCastException. The kind, fixed at construction, chooses what the value
 * controls: kinds 1, 2 and 3 copy it into alpha, kind 0 maps it onto a half-to-full scale, and any
 * other kind uses it directly as the scale on both axes.
 */
package com.ralderel.sdk.core.internal.ui.utils

import android.animation.ValueAnimator
import android.view.View

class AnimationUpdateListener(
    @JvmField val kind: Int,
    @JvmField val view: View,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            // Progress 0 gives scale 0.5 and progress 1 gives 1.0; for example 0.4 gives 0.5 + 0.2
            // = 0.7, set on X and Y so the view grows evenly from half size.
            0 -> {
                view.apply {
                    (animation.animatedValue as Float)
                        .also { progress ->
                            val scale = 0.5f + (0.5f * progress)
                            scaleX = scale
                            scaleY = scale
                        }
                }
            }

            1 -> {
                view.apply {
                    (animation.animatedValue as Float).also(this::setAlpha)
                }
            }

            2 -> {
                view.apply {
                    (animation.animatedValue as Float).also(this::setAlpha)
                }
            }

            3 -> {
                view.apply {
                    (animation.animatedValue as Float).also(this::setAlpha)
                }
            }

            else -> {
                // Here the animated value is the scale itself, so the animator's own start and end
                // values set the size range.
                view.apply {
                    (animation.animatedValue as Float).also { scale ->
                        scaleX = scale
                        scaleY = scale
                    }
                }
            }
        }
    }
}
