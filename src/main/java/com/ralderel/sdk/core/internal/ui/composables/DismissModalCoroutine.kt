package com.ralderel.sdk.core.internal.ui.composables

import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.ComponentActivity
import keyevents.KeyEventChecks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import modal.ModalDisposeAction
import uimodel.ModalDisposer
import overlay.OverlayViewHolder

internal class DismissModalCoroutine(
    private val ralderelView: View,
    private val onDisposeModal: ModalDisposer
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Waits 300 ms after the sheet reports Hidden before acting.
        delay(300)

        KeyEventChecks.checkAction(2, "action")
        // A back key-down is sent so the Ralderel view treats the dismissal like a back press.
        ralderelView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))

        // Removes the modal's compose view from the window
        val disposeAction = onDisposeModal as ModalDisposeAction
        val viewHolder = disposeAction.viewHolder as OverlayViewHolder
        // If there is no compose view, nothing is removed from the window.
        val composeView = viewHolder.composeView
        if (composeView != null) {
            ((disposeAction.activity as ComponentActivity).getSystemService("window") as WindowManager)
                .removeView(composeView)
        }
    }

}
