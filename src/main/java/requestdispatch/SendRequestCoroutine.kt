/*
 * Runs one request and hands any failure to the sender's callbacks. For SSL and payment errors it
 * passes a block that relaunches the same request, and every other exception goes to onFailure.
 */
package requestdispatch

import javax.net.ssl.SSLException
import payment.xml.PaymentException
import kotlin.coroutines.cancellation.CancellationException

// Failures are reported to the sender's callbacks, which may launch the request again.
suspend fun sendRequestCoroutine(
    request: suspend () -> Unit,
    sender: CoroutineRunner,
    isRetry: Boolean
) {
    try {
        request.invoke()
    } catch (e: SSLException) {
        sender.callbacks.once {
            sender.launchRequest(false, request)
        }
    } catch (e: PaymentException) {
        // isRetry picks retry, whose relaunch keeps the flag true, while deferred relaunches with
        // false.
        if (isRetry) {
            sender.callbacks.retry {
                sender.launchRequest(true, request)
            }
        } else {
            sender.callbacks.deferred {
                sender.launchRequest(false, request)
            }
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so that coroutine cancellation never reaches onFailure.
        if (e is CancellationException) throw e
        sender.callbacks.onFailure(e)
    }
}
