package com.ralderel.sdk.core.internal.utils

import androidx.compose.ui.graphics.Color
import common.ColorValue

/** The colour as a Compose Color (ColorUtils.packColor as an extension). */
fun ColorValue.packColor(): Color = ColorUtils.packColor(this)
