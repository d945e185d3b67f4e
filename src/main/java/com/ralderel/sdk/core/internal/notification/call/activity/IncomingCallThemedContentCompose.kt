/*
 * Wraps the incoming-call screen in the call theme, so everything drawn under it uses that theme.
 */
package com.ralderel.sdk.core.internal.notification.call.activity

import androidx.compose.runtime.Composable
import com.ralderel.sdk.core.internal.notification.call.activity.ui.theme.IncomingCallTheme

@Composable
internal fun IncomingCallThemedContent(activity: RalderelIncomingCallActivity) {
    IncomingCallTheme.themedContent {
        IncomingCallScreen(activity)
    }
}
