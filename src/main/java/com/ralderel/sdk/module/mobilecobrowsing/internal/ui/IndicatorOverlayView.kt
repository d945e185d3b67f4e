package com.ralderel.sdk.module.mobilecobrowsing.internal.ui

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.ui.graphics.Color

/**
 * The window overlay the co-browsing indicator is shown in: a frame of [style] dp in [color] with a
 * shadow of [shadowElevation] dp, drawn by IndicatorContent.
 */
class IndicatorOverlayView(context: Context) : FrameLayout(context) {
    var color: Color = Color.Black
    var style: Int = 0
    var shadowElevation: Float = 0f
}
