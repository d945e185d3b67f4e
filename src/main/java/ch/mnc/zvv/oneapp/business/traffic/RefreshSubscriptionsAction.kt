/*
 * Suspending action that, when invoked, toggles the subscription of the line item it was created
 * with.
 */
package ch.mnc.zvv.oneapp.business.traffic


class RefreshSubscriptionsAction(subscribedLine: TrafficTransportLinesSubscriptionItemViewModel) {
    private val subscribedLine: TrafficTransportLinesSubscriptionItemViewModel = subscribedLine

    suspend operator fun invoke() {
        subscribedLine.toggleSubscription()
    }
}
