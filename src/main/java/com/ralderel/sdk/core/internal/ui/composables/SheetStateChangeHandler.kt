/*
 * Maps each ModalBottomSheetValue to a Boolean. Hidden launches DismissModalCoroutine in
 * coroutineScope and returns true, Expanded returns true, and HalfExpanded returns false.
 */
package com.ralderel.sdk.core.internal.ui.composables

import android.view.View
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uimodel.ModalDisposer

@OptIn(ExperimentalMaterialApi::class)
internal class SheetStateChangeHandler(
    private val coroutineScope: CoroutineScope,
    private val ralderelView: View,
    private val onDisposeModal: ModalDisposer
) : (ModalBottomSheetValue) -> Boolean {

    override fun invoke(p1: ModalBottomSheetValue): Boolean {
        return when (p1) {
            ModalBottomSheetValue.Hidden -> {
                // launch does not wait, so true is returned at once. The coroutine then waits 300
                // ms, sends a back key-down to ralderelView, and removes the modal's compose view
                // if there is one.
                coroutineScope.launch(block = DismissModalCoroutine(ralderelView, onDisposeModal))
                true
            }
            ModalBottomSheetValue.Expanded -> true
            ModalBottomSheetValue.HalfExpanded -> false
        }
    }
}
