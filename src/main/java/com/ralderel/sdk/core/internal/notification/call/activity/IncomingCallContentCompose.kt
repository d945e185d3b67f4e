package com.ralderel.sdk.core.internal.notification.call.activity

import androidx.compose.runtime.Composable

@Composable
internal fun IncomingCallContent(activity: RalderelIncomingCallActivity) {
    val backgroundState = activity.backgroundState

    // The call data property is not initialized at this point
    throw UninitializedPropertyAccessException("lateinit property incomingCallData has not been initialized")
}
