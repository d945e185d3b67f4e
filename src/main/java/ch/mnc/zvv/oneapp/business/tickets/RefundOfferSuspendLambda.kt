/*
 * Fetches the offers through callWithApiErrors and, because the fragment may be detached while
 * suspended, checks it again before each UI step. The kind of refund picks the first offer with
 * that reason code. On a match, the activity is resumed after 500 ms and the overview is started.
 * Otherwise an error dialog follows.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.common.NovaEsavOffersFetchCoroutine
import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.business.common.ProductRefundOverviewActivity
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.extensions.callWithApiErrors
import ch.mnc.zvv.oneapp.models.GetNovaEsavOffersResponse
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.Product
import ch.mnc.zvv.oneapp.models.RefundReasonCode
import kotlinx.coroutines.CoroutineScope
import app.input.mainHandler
import dialogs.showMessageDialogWithResource
import ch.mnc.zvv.oneapp.business.abos.createRefund
import ch.mnc.zvv.oneapp.business.common.startProductRefundOverview

// Loads the ESAV offers of a ticket and opens the refund overview for the matching offer,
// or shows an error dialog when no matching offer exists.
class RefundOfferSuspendLambda(
    private val leistungId: String,
    private val fragment: TicketFragment,
    private val currentActivity: BaseActivity,
    private val product: Product
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val esavOffersResponse = CoroutineHelpers.callWithApiErrors<GetNovaEsavOffersResponse>(
            NovaEsavOffersFetchCoroutine(leistungId, null, null),
            null
        )
        // If the fragment is gone, this returns before dismissing, so the loading dialog is left
        // untouched.
        if (!fragment.isAdded || fragment.view == null) return
        currentActivity.dismissLoadingDialog()
        // A null response ends the flow silently, without the error dialog.
        if (esavOffersResponse == null) return
        if (esavOffersResponse.esavOffers.isNotEmpty()) {
            val multiCard = product as? Multicard
            // A multicard with remaining tickets can only be refunded partially
            val refundCode = if (multiCard?.tickets?.isNullOrEmpty() != false) {
                RefundReasonCode.NOT_USED
            } else {
                RefundReasonCode.PARTIAL_USE
            }
            // Only the first offer with the chosen code is used; any others are ignored.
            val refundableOffer = esavOffersResponse.esavOffers.firstOrNull { it.refundReasonCode == refundCode }
            if (refundableOffer != null) {
                if (!fragment.isAdded || fragment.view == null) return
                mainHandler().postDelayed({
                    // The fragment may detach during the 500 ms delay, so it is checked again
                    // here.
                    if (!fragment.isAdded || fragment.view == null) {
                        return@postDelayed
                    }
                    (fragment.activity as? BaseActivity)?.resume()
                }, 500)

                // When createRefund returns null, the fragment is detached or there is no context,
                // nothing opens and no error dialog is shown.
                ProductRefund.Companion.createRefund(product)?.takeIf { fragment.isAdded }?.let { productRefund ->
                    val context = fragment.context ?: return
                    startProductRefundOverview(
                        context,
                        productRefund,
                        refundableOffer,
                        esavOffersResponse.paymentMethod,
                        null
                    )
                }
                return
            }
        }
        // Reached when the offer list is empty or no offer carries the chosen reason code.
        if (!fragment.isAdded) return
        fragment.activity?.showMessageDialogWithResource(R.string.ticket_refund_error)
    }
}
