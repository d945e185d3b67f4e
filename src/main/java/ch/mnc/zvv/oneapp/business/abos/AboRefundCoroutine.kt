package ch.mnc.zvv.oneapp.business.abos

import app.offer.OfferUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.common.NovaEsavOffersFetchCoroutine
import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.business.common.startProductRefundOverview
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.extensions.callWithApiErrors
import ch.mnc.zvv.oneapp.models.GetNovaEsavOffersResponse
import ch.mnc.zvv.oneapp.models.RefundReasonCode

/**
 * Refunds an abo that is not valid yet: its refund offer before the start of validity opens the
 * refund overview. Without such an offer an error dialog is shown.
 */
class AboRefundCoroutine(private val abo: ProductRefund.Abo, private val activity: BaseActivity) {

    suspend operator fun invoke() {
        val response: GetNovaEsavOffersResponse? = CoroutineHelpers.callWithApiErrors(
            NovaEsavOffersFetchCoroutine(abo.asLeistung.leistungsId, null),
            null
        )
        activity.dismissLoadingDialog()
        // A failed request has already been reported, so nothing more is shown.
        response ?: return
        val offer = response.esavOffers.firstOrNull {
            it.refundReasonCode == RefundReasonCode.REFUND_BEFORE_VALIDITY_START
        }
        if (offer != null) {
            startProductRefundOverview(activity, abo, offer, response.paymentMethod, null)
        } else {
            OfferUtils.showMessageDialogWithResource(activity, R.string.error_msg_refund_offer_not_available)
        }
    }
}
