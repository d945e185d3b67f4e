/*
 * Detects vertical drags on a pointer input scope. Each drag step is added to the shared
 * totalDragDistance and forwarded to onDrag. When the drag ends, the total decides whether it
 * counts as a pull-down and is then reset to zero.
 */
package com.ralderel.sdk.core.internal.ui.composables

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PointerDragSuspend(
    private val dragThreshold: Float,
    private val onDragEnded: (Boolean) -> Unit,
    private val totalDragDistance: MutableFloatState,
    private val coroutineScope: CoroutineScope,
    private val onDrag: (Float) -> Unit
) {
    suspend operator fun PointerInputScope.invoke() {
        // With a dragThreshold of 100, steps of 60 and 50 total 110, so onDragEnded receives true.
        // A total of exactly 100 gives false.
        val endDrag: () -> Unit = {
            val isPullDownGesture = totalDragDistance.floatValue > dragThreshold
            onDragEnded(isPullDownGesture)
            totalDragDistance.floatValue = 0F
        }
        // Cancelled drags always report false and reset the total.
        val cancelDrag: () -> Unit = {
            onDragEnded(false)
            totalDragDistance.floatValue = 0F
        }
        detectVerticalDragGestures(
            onDragEnd = endDrag,
            onDragCancel = cancelDrag
        ) { _, dragAmount ->
            coroutineScope.launch {
                // Each step updates the total and calls onDrag inside its own launched coroutine,
                // not directly in the gesture callback.
                totalDragDistance.floatValue += dragAmount
                onDrag(dragAmount)
            }
        }
    }
}
