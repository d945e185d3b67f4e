package com.ralderel.sdk.module.mobilecobrowsing.internal.ui

import android.content.Context
import android.widget.FrameLayout

/**
 * The co-browsing frame laid over the activity while a session is shared. ViewRemover takes it
 * out of its parent again.
 */
class IndicatorOverlayView(context: Context) : FrameLayout(context)
