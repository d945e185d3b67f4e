package com.ralderel.sdk.core.internal.ui.utils

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.emoji2.text.EmojiCompat

/**
 * Registered by CompositeUiHandler.rememberState while emoji loading runs: turns the returned
 * state true once EmojiCompat is ready and keeps the final load state as the handler's payload.
 */
class EmojiLoadCallback(
    private val loaded: MutableState<Boolean>,
    private val handler: CompositeUiHandler,
) : EmojiCompat.InitCallback() {

    override fun onInitialized() {
        loaded.value = true
        handler.payload = mutableStateOf(true)
    }

    override fun onFailed(throwable: Throwable?) {
        handler.payload = mutableStateOf(false)
    }
}
