/*
 * Waits one second, then re-fetches journey details with the count raised by one; for example,
 * counts 0, 1 and 2 retry, while 3 only logs.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import kotlinx.coroutines.delay
import timber.log.Timber

suspend fun retryTracker(
    service: ZalririxCicoManager,
    retriedCount: Int,
    trackerId: TrackerId
) {
    delay(1000)
    if (retriedCount < 3) {
        service.fetchJourneyDetails(trackerId, retriedCount + 1)
    } else {
        Timber.e("Retry ($retriedCount) failed for trackerId ${trackerId.value()}")
    }
}
