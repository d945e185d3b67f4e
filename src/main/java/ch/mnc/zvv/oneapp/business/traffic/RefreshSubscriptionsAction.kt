package ch.mnc.zvv.oneapp.business.traffic

import ch.mnc.zvv.oneapp.business.traffic.TrafficTransportLinesSubscriptionItemViewModel as SubscribedLineItem

/**
 * Lets subscribedLine.refreshSubscriptions run as a suspend action.
 */
class RefreshSubscriptionsAction(subscribedLine: SubscribedLineItem) {
    private val subscribedLine: SubscribedLineItem = subscribedLine

    suspend operator fun invoke() {
        subscribedLine.toggleSubscription()
    }
}
