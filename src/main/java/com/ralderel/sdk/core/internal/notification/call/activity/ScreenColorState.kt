package com.ralderel.sdk.core.internal.notification.call.activity

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** A colour the call screen is drawn with; composition follows changes of [payload]. */
class ScreenColorState {
    var payload: Any? by mutableStateOf(null)
}
