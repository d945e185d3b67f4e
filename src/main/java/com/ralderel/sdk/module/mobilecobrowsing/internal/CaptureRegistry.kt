package com.ralderel.sdk.module.mobilecobrowsing.internal

import android.webkit.WebView
import java.util.concurrent.ConcurrentHashMap

/**
 * What the capturing engine (TileCapturer) must treat specially: views whose touches are not passed
 * on, fields the screenshot must not show, and the web views registered with the module.
 */
class CaptureRegistry {
    val filteredTouchViewIds: MutableMap<Int, Int> = ConcurrentHashMap()
    val protectedFields: MutableMap<w4.a_2, w4.a_2> = ConcurrentHashMap()
    val webViews: MutableMap<WebView, WebView> = ConcurrentHashMap()
}
