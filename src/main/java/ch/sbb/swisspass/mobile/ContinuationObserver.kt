package ch.sbb.swisspass.mobile

import androidx.lifecycle.Observer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes [continuation] once [manager] reports that it is ready, and then stops observing. */
class ContinuationObserver(
    private val continuation: Continuation<Unit>,
    private val manager: SwissPassMobileManager,
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            manager.ready.removeObserver(this)
            continuation.resume(Unit)
        }
    }
}
