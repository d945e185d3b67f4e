package com.ralderel.sdk.module.mobilecobrowsing.internal.ui

import android.content.Context
import android.widget.FrameLayout

/** The window overlay the co-browsing indicator is shown in. */
class IndicatorOverlayView(context: Context) : FrameLayout(context)
