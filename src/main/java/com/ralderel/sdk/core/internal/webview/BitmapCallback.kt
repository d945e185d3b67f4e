package com.ralderel.sdk.core.internal.webview

import android.graphics.Bitmap
import android.webkit.ValueCallback

/**
 * Receives a finished screenshot of the activity's windows.
 */
interface BitmapCallback : ValueCallback<Bitmap>
