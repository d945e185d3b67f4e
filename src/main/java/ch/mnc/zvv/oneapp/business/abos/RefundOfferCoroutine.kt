/*
 * Fetches refund offers for a ticket and either opens the refund overview or reports that no
 * refund is possible. The caller's loading dialog is dismissed once the fetch ends, whatever it
 * returns. The overview opens only when the response holds an offer with reason NOT_USED and a
 * refund can be built from the ticket; the screen change runs on the main dispatcher after the
 * submenu is dismissed.
 */
package ch.mnc.zvv.oneapp.business.abos

import app.offer.OfferUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.common.startProductRefundOverview
import ch.mnc.zvv.oneapp.business.common.NovaEsavOffersFetchCoroutine
import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.extensions.callWithApiErrors
import ch.mnc.zvv.oneapp.models.GetNovaEsavOffersResponse
import ch.mnc.zvv.oneapp.models.RefundReasonCode
import ch.mnc.zvv.oneapp.models.Ticket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun refundOfferCoroutine(ticket: Ticket, activity: BaseActivity, viewModel: AboListSubmenuFragment) {
    // Without a leistungId no request is made, and the result is treated like a failed fetch.
    val leistungId = ticket.leistungId
    val refundOffersResponse: GetNovaEsavOffersResponse? =
        if (leistungId != null) {
            // Wrapped by callWithApiErrors; a null result leads to the silent path below.
            CoroutineHelpers.callWithApiErrors(NovaEsavOffersFetchCoroutine(leistungId, null, null), null)
        } else {
            null
        }

    // Runs before any branch, so the dialog closes even when nothing else is shown.
    activity.dismissLoadingDialog()

    // A null response ends here with no dialog or navigation.
    if (refundOffersResponse != null) {
        // Only the first offer with reason NOT_USED is used; any others are ignored.
        val refundableOffer =
            refundOffersResponse.esavOffers.firstOrNull { it.refundReasonCode == RefundReasonCode.NOT_USED }

        if (refundableOffer != null) {
            // If no refund can be built from the ticket, nothing further happens.
            ProductRefund.createRefund(ticket)?.let { refund ->
                withContext(Dispatchers.Main) {
                    // The submenu is dismissed first, then the overview starts from its host
                    // activity with the response's payment method and the traveller.
                    viewModel.dismiss()
                    startProductRefundOverview(
                        viewModel.requireActivity(),
                        refund,
                        refundableOffer,
                        refundOffersResponse.paymentMethod,
                        viewModel.traveller,
                    )
                }
            }
        } else {
            // A response without a NOT_USED offer yields an error dialog on the submenu's
            // activity.
            OfferUtils.showMessageDialogWithResource(
                viewModel.requireActivity(),
                R.string.error_msg_refund_offer_not_available
            )
        }
    }
}
