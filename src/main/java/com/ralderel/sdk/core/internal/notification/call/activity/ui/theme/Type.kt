/*
 * Typography for the call screen's MaterialTheme. Only body1 is set, with the default family,
 * normal weight and 16 sp. Every other style keeps Material's defaults.
 */
package com.ralderel.sdk.core.internal.notification.call.activity.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal val Typography = Typography(
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp
    )
)
