/*
 * Moves the shared vertical target offset in response to a visibility flag. True sets the offset
 * from maxHeight and the view's context and hides the modal sheet, while false returns the offset
 * to zero.
 */
package com.ralderel.sdk.core.internal.ui.composables

import android.view.View
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BottomSheetVisibilityHandler(
    private val maxHeight: Float,
    private val ralderelView: View,
    private val coroutineScope: CoroutineScope,
    private val targetOffsetY: MutableFloatState,
    private val modalBottomSheetState: ModalBottomSheetState
) : Function1<Boolean, Unit> {
    override fun invoke(visibility: Boolean) {
        if (visibility) {
            targetOffsetY.floatValue = io.sentry.config.a_2.M(maxHeight, ralderelView.context)
            // hide suspends, so it runs in a launched coroutine, and the offset is already set
            // before the sheet finishes hiding.
            coroutineScope.launch {
                modalBottomSheetState.hide()
            }
        } else {
            targetOffsetY.floatValue = 0F
        }
    }
}
