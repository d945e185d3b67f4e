package com.ralderel.sdk.core.internal.ui.composables

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import uimodel.ModalDisposer

internal class RalderelViewContent(
    private val ralderelView: View,
    private val onDisposeModal: ModalDisposer,
    private val changed: Int
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    private val content = @Composable { RalderelView(ralderelView, onDisposeModal) } as Function2<Composer, Int, Unit>

    /**
     * Restart entry for RalderelView, using the same view and disposer. Bit 0 is set on changed.
     */
    override fun invoke(p1: Composer, p2: Int) {
        content(p1, changed or 1)
    }
}
