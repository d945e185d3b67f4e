/*
 * Fills the incoming-call screen with a surface coloured from the activity's screen colour state
 * and places the call content on it.
 */
package com.ralderel.sdk.core.internal.notification.call.activity

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralderel.sdk.core.internal.utils.getItemBgColor
import common.RgbaColor

@Composable
internal fun IncomingCallScreen(activity: RalderelIncomingCallActivity) {
    // The payload must be an RgbaColor or null, or the cast throws; null gives opaque grey 240,
    // 240, 240.
    val payload = activity.backgroundState.payload as RgbaColor?
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = getItemBgColor(payload ?: RgbaColor(240, 240, 240, 1.0f)),
    ) {
        IncomingCallContent(activity)
    }
}
