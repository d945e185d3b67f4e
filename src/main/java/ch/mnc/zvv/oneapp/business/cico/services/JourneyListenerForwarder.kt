/*
 * Passes both listener callbacks through to the wrapped HistoricalJourneyListener unchanged and
 * synchronously, so the data provider effectively gets the delegate's behaviour, including its
 * launched coroutines and retry handling.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.HistoricalDataProvider

class JourneyListenerForwarder(
    val delegate: HistoricalJourneyListener
) : HistoricalDataProvider.WatchJourneyV3Listener {

    override fun onDone(reason: HistoricalDataProvider.Status) {
        reason.toString()
        delegate.onDone(reason)
    }

    override fun onJourneyDataChanged(journey: JourneyV3) {
        journey.checkout.reason.toString()
        journey.toString()
        delegate.onJourneyDataChanged(journey)
    }
}
