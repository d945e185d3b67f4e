package com.ralderel.sdk.core.internal.ui.composables

import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.runtime.s_2
import uimodel.ModalDisposer
import unbluview.RalderelView

internal class RalderelViewContent(
    private val ralderelView: View,
    private val onDisposeModal: ModalDisposer,
    private val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * Restart entry for RalderelView, using the same view and disposer. Bit 0 is set on changed.
     */
    override fun invoke(p1: Composer, p2: Int) {
        RalderelView(ralderelView, onDisposeModal, p1, s_2.W(changed or 1))
    }
}
