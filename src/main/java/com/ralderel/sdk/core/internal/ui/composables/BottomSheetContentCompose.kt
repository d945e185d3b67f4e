/*
 * Turns a RalderelView call on a given FrameLayout and modal-dispose action into a
 * composer-invoked function.
 */
package com.ralderel.sdk.core.internal.ui.composables

import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import modal.ModalDisposeAction

internal class BottomSheetContent(
    private val thisWrapInBottomSheet: FrameLayout,
    private val onDisposeModal: ModalDisposeAction
) :
    (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    private val content = @Composable { RalderelView(thisWrapInBottomSheet, onDisposeModal) } as Function2<Composer, Int, Unit>

    override fun invoke(p1: Composer, p2: Int) {
        // The caller's changed word reaches RalderelView unchanged.
        content(p1, p2)
    }
}
