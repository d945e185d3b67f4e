package com.ralderel.sdk.core.internal.utils

import androidx.compose.ui.graphics.Color
import common.ColorValue

/** The Compose colour of a configured item background. */
fun getItemBgColor(color: ColorValue): Color = ColorUtils.packColor(color)
