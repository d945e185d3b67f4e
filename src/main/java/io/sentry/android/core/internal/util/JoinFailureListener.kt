package io.sentry.android.core.internal.util

import android.view.View
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Listener group; [a] selects the callback, [b] is what it works on. */
class JoinFailureListener(@JvmField val b: Any?, @JvmField val a: Int) : W3.a_2 {

    @Suppress("UNCHECKED_CAST")
    override fun A() {
        when (a) {
            // Joining the conversation failed: the waiting loader gets no view and falls through to
            // the main view.
            12 -> ((b as x7.ContinuationHolder).target as Continuation<View?>).resume(null)
            else -> Unit
        }
    }
}
