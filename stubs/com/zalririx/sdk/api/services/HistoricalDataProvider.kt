// Stand-in for the check-in SDK's HistoricalDataProvider (package com.zalririx.sdk.api.services),
// which no registry serves: only the members the app's code calls.
package com.zalririx.sdk.api.services

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import java.io.IOException

/** The user's past journeys. Each call answers once through its dispatcher or listener. */
interface HistoricalDataProvider {

    fun getJourneyV3s(page: Page, dispatcher: GetJourneyV3sDispatcher, options: JourneyQueryOptions)

    fun getJourneyV3ById(id: String, dispatcher: GetJourneyV3ByIdDispatcher)

    /** Watches the journey of [trackerId] for up to [duration] until it reaches [detailLevel]. */
    fun watchForJourney(trackerId: TrackerId, detailLevel: JourneyDetailLevel, duration: Duration, listener: WatchJourneyV3Listener)

    enum class JourneyDetailLevel {
        JOURNEY,
        JOURNEY_DETAILS,
    }

    /** [includeEmptyJourneys] keeps journeys without legs in the pages. */
    class JourneyQueryOptions(private val includeEmptyJourneys: Boolean) {
        fun includeEmptyJourneys(): Boolean = includeEmptyJourneys
    }

    /** How a watch or journey lookup ended. */
    enum class Status {
        OK,
        CHECK_IN_JOURNEY_NOT_FOUND,
        CHECK_OUT_JOURNEY_NOT_FOUND,
        FAILED,
        TRACKER_NOT_FOUND,
        UNKNOWN,
        JOURNEY_DATA_PROVIDED,
        JOURNEY_WILL_NOT_EXIST,
        TIMEOUT,
        TRACKER_STILL_ACTIVE,
        UNKNOWN_ERROR,
    }

    interface WatchJourneyV3Listener {
        fun onJourneyDataChanged(journey: JourneyV3)
        fun onDone(reason: Status)
    }

    interface GetJourneyV3ByIdDispatcher {
        fun onResult(result: JourneyV3?)
        fun onNetworkError(e: IOException)
        fun onAuthError()
        fun onNotFound()
        fun onServerError()
        fun onUnknownError(e: Exception)
    }

    interface GetJourneyV3sDispatcher {
        fun onResult(t: PagedContainer<JourneyV3>)
        fun onNetworkError(e: IOException)
        fun onAuthError()
        fun onServerError()
        fun onUnknownError(cause: Exception)
    }
}
