package requestdispatch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sends a payment screen's requests in [scope]. A request that fails is reported to the
 * [listener], which is handed an action that sends it again.
 */
class CoroutineRunner(val scope: CoroutineScope, listener: RequestCallbacks) {

    val callbacks: RequestCallbacks = listener

    /** [isRetry] picks how a failed request is offered again (see [sendRequestCoroutine]). */
    fun launchRequest(isRetry: Boolean, request: suspend () -> Unit) {
        scope.launch { sendRequestCoroutine(request, this@CoroutineRunner, isRetry) }
    }
}
