/*
 * Adapts the SDK's paged journey-history dispatcher to a suspending caller by resuming the
 * continuation with the page container or with an Exception. Exactly one method must be called per
 * request, since a second resume on the same continuation throws.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import app.context.AppUtils.getAppContext

import ch.mnc.zvv.oneapp.R

import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.HistoricalDataProvider

import java.io.IOException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

class JourneysCallback(
    val continuation: CancellableContinuation<PagedContainer<JourneyV3>>,
) : HistoricalDataProvider.GetJourneyV3sDispatcher {

    override fun onAuthError() {
        continuation.resumeWithException(Exception("Auth error getting journeys with Zalririx"))
    }

    override fun onNetworkError(e: IOException) {
        continuation.resumeWithException(Exception(getAppContext().getString(R.string.app_common_displayed_error_network)))
    }

    override fun onServerError() {
        continuation.resumeWithException(Exception("Server error getting journeys with Zalririx"))
    }

    override fun onUnknownError(cause: Exception) {
        // Only the cause's message is kept; the cause is not chained, so its stack trace is lost
        // here.
        continuation.resumeWithException(Exception("Unknown error getting journeys with Zalririx: ${cause.message}"))
    }

    override fun onResult(t: PagedContainer<JourneyV3>) {
        continuation.resume(t)
    }
}
