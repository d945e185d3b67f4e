package com.ralderel.sdk.module.mobilecobrowsing.internal.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.dp

/** Draws [view]'s frame and shadow over the whole screen. */
@Composable
fun IndicatorContent(view: IndicatorOverlayView) {
    ShadowBoxContent(IndicatorStyle(view.shadowElevation.dp, view.style.dp, view.color))(currentComposer, 0)
}
