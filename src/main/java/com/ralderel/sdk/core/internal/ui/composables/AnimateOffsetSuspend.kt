/*
 * Suspends while animating offsetX to targetOffset with the default Animatable spec, returning
 * once the animation ends.
 */
package com.ralderel.sdk.core.internal.ui.composables

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

class AnimateOffsetSuspend(
    private val offsetX: Animatable<Float, AnimationVector1D>,
    private val targetOffset: Float
) {
    suspend operator fun invoke() {
        offsetX.animateTo(targetOffset)
    }
}
