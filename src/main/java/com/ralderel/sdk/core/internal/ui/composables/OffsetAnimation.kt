/*
 * Coroutine block that animates offsetX to targetOffset. animateTo suspends until the animation
 * ends, or throws CancellationException if it is interrupted, so the launched job lasts as long as
 * the animation.
 */
package com.ralderel.sdk.core.internal.ui.composables

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

internal class OffsetAnimation(
    private val offsetX: Animatable<Float, AnimationVector1D>,
    private val targetOffset: Float
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        offsetX.animateTo(targetOffset)
    }
}
