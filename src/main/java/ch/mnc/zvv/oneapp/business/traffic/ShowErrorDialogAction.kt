/*
 * Shows a message dialog from a fixed string resource on the fragment's activity, then prints the
 * exception's stack trace; requireActivity throws if the fragment is detached.
 */
package ch.mnc.zvv.oneapp.business.traffic

import app.offer.OfferUtils

class ShowErrorDialogAction(
    fragment: TrafficTransportLinesSubscriptionFragment,
    exc: java.lang.Exception
) {
    private val fragment: TrafficTransportLinesSubscriptionFragment = fragment
    private val exc: Exception = exc

    suspend operator fun invoke() {
        val requireActivity = fragment.requireActivity()
        OfferUtils.showMessageDialogWithResource(requireActivity, 2131953674)
        exc.printStackTrace()
    }
}
