/*
 * Sheet body that shows RalderelView for the given FrameLayout and disposal action, unless this
 * group can be skipped.
 */
package com.ralderel.sdk.core.internal.ui.composables

import android.widget.FrameLayout
import androidx.compose.runtime.Composer
import modal.ModalDisposeAction
import unbluview.RalderelView

internal class BottomSheetContent(
    private val thisWrapInBottomSheet: FrameLayout,
    private val onDisposeModal: ModalDisposeAction
) :
    (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // p2 = 2 masks to 2 and skips while the composer is skipping. p2 = 4 masks to 0 and always
        // calls RalderelView.
        if ((p2 and 11) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // RalderelView gets fixed changed flags of 72 rather than flags derived from p2.
            RalderelView(thisWrapInBottomSheet, onDisposeModal, p1, 72)
        }
    }
}
