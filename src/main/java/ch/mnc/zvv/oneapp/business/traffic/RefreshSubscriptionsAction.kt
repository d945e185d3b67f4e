package ch.mnc.zvv.oneapp.business.traffic

/**
 * Lets subscribedLine.refreshSubscriptions run as a suspend action.
 */
class RefreshSubscriptionsAction(subscribedLine: SubscribedLineItem) {
    private val subscribedLine: SubscribedLineItem = subscribedLine

    suspend operator fun invoke() {
        subscribedLine.refreshSubscriptions()
    }
}
