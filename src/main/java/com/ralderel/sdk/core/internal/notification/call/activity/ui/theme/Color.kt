/*
 * Fixed colour constants that IncomingCallTheme's dark and light palettes use for the primary,
 * variant and secondary roles.
 */
package com.ralderel.sdk.core.internal.notification.call.activity.ui.theme

import androidx.compose.ui.graphics.Color

internal val PrimaryLight = Color(0xFF6200EE)
internal val PrimaryDark = Color(0xFFBB86FC)
internal val PrimaryVariant = Color(0xFF3700B3)
internal val Secondary = Color(0xFF03DAC5)
