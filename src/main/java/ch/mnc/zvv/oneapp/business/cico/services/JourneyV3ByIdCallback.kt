/*
 * Turns the SDK's callback-style lookup of a single journey into a result for a suspending caller.
 * Each dispatcher method resumes the held continuation, either with a CicoJourney wrapping the
 * result or with an Exception carrying a message. The dispatcher must therefore call only one
 * method per request.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import app.context.AppUtils.getAppContext

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.CicoJourney

import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.HistoricalDataProvider

import java.io.IOException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

class JourneyV3ByIdCallback(
    val continuation: CancellableContinuation<CicoJourney>,
) : HistoricalDataProvider.GetJourneyV3ByIdDispatcher {

    override fun onAuthError() {
        continuation.resumeWithException(Exception("Auth error getting journey with Zalririx"))
    }

    override fun onNetworkError(e: IOException) {
        // Only this failure uses a localized app string, so its message can be shown to the user
        // as is; the IOException itself is not attached.
        continuation.resumeWithException(Exception(getAppContext().getString(R.string.app_common_displayed_error_network)))
    }

    override fun onNotFound() {
        continuation.resumeWithException(Exception("Not found"))
    }

    override fun onServerError() {
        continuation.resumeWithException(Exception("Server error getting journey with Zalririx"))
    }

    override fun onUnknownError(e: Exception) {
        continuation.resumeWithException(Exception("Unknown error getting journey with Zalririx: ${e.message}"))
    }

    override fun onResult(result: JourneyV3?) {
        // A null result is reported with the same message as onNotFound.
        if (result != null) {
            continuation.resume(CicoJourney(result))
        } else {
            continuation.resumeWithException(Exception("Not found"))
        }
    }
}
