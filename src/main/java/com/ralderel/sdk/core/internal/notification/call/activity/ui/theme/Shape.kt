/*
 * Material shape set handed to the call screen's MaterialTheme: small and medium corners are
 * rounded by 4 dp, and large corners are square.
 */
package com.ralderel.sdk.core.internal.notification.call.activity.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

internal val Shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(4.dp),
    large = RoundedCornerShape(0.dp)
)
