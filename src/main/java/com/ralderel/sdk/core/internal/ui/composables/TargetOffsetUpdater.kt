/*
 * Adds each delta to the shared target offset, clamped at zero, so 30 plus -50 yields 0 rather
 * than -20.
 */
package com.ralderel.sdk.core.internal.ui.composables

import androidx.compose.runtime.MutableFloatState
import kotlin.math.max

class TargetOffsetUpdater(
    private val targetOffsetY: MutableFloatState
) : Function1<Float, Unit> {
    override fun invoke(delta: Float) {
        targetOffsetY.floatValue = max(0F, targetOffsetY.floatValue + delta)
    }
}
