package io.sentry.android.core.internal.util

import android.view.View
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Listener group; [kind] selects the callback, [target] is what it works on. */
class JoinFailureListener(@JvmField val target: Any?, @JvmField val kind: Int) : W3.FailureCallback {

    @Suppress("UNCHECKED_CAST")
    override fun onFailure() {
        when (kind) {
            // Joining the conversation failed: the waiting loader gets no view and falls through to
            // the main view.
            12 -> ((target as x7.ContinuationHolder).target as Continuation<View?>).resume(null)
            else -> Unit
        }
    }
}
