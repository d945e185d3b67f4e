/*
 * Drag bookkeeping: a main-looper Handler, the runnable posted to it and two flags; resetting
 * means replacing the whole instance.
 */
package com.ralderel.sdk.core.internal.conversation.ui

import android.os.Handler
import android.os.Looper
import app.core.ButtonEnabler

data class DragState(
    var wasOverlayed: Boolean = false,
    val dragHandler: Handler = Handler(Looper.getMainLooper()),
    var dragRunnable: ButtonEnabler? = null,
    var isDragging: Boolean = false,
)
