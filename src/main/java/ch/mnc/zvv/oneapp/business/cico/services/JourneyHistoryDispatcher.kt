package ch.mnc.zvv.oneapp.business.cico.services

import app.context.AppUtils
import ch.mnc.zvv.oneapp.R
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.HistoricalDataProvider
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * This callback is used to get the results of the historical route from zalririx
 */
class JourneyHistoryDispatcher(
    private val continuation: CancellableContinuation<JourneyV3?>,
    private val journeyId: String,
) :
    HistoricalDataProvider.GetJourneyV3ByIdDispatcher {
    /**
     * A non-null result resumes the waiting caller with the journey, a null one with null, which
     * the caller drops.
     */
    override fun onResult(journey: JourneyV3?) {
        journey?.let {
            continuation.resume(value = it)
        } ?: continuation.resume(value = null)
    }

    /**
     * Only the network failure uses a localized message, read from the app context, so it can be
     * shown to the user as is.
     */
    override fun onNetworkError(e: IOException) {
        continuation.resumeWithException(Exception(AppUtils.getAppContext().getString(R.string.network_error)))
    }

    override fun onAuthError() {
        continuation.resumeWithException(Exception("Auth error getting history with Zalririx"))
    }

    override fun onServerError() {
        continuation.resumeWithException(Exception("Server error getting history with Zalririx"))
    }

    /**
     * Only the cause's message is kept, not the cause itself.
     */
    override fun onUnknownError(cause: Exception) {
        continuation.resumeWithException(Exception("Unknown error getting history with Zalririx: ${cause.message}"))
    }

    /**
     * Not-found is reported as an exception carrying the id that was requested.
     */
    override fun onNotFound() {
        continuation.resumeWithException(Exception("No journey with id $journeyId found"))
    }

}
