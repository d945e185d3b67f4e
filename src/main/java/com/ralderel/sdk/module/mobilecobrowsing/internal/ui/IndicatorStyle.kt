package com.ralderel.sdk.module.mobilecobrowsing.internal.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * The indicator's shadow and frame: ShadowBoxContent draws the shadow at shadowSize and a frame
 * of frameSize in colorStub.
 */
class IndicatorStyle(
    val shadowSize: Dp,
    val frameSize: Dp,
    val colorStub: Color,
)
