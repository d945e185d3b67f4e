/*
 * Loads the refund offers for an abo's service id and opens the refund overview for the first
 * offer refundable before validity start or as not used. A null response, an empty list or no such
 * offer ends the function without opening anything.
 */
package ch.mnc.zvv.oneapp.extensions

import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.common.startProductRefundOverview
import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.models.RefundReasonCode
import app.api.interceptor.ApiClient

suspend fun aboRefundCoroutine(abo: ProductRefund.Abo, activity: BaseActivity) {
    val getEsavOffersResponse = callWithApiErrors({
        ApiClient.instance.getApi().getNovaEsavOffers(mapOf("leistungs_id" to abo.asLeistung.leistungsId))
    }, null)
    if (getEsavOffersResponse == null) return

    getEsavOffersResponse.let {
        activity.dismissLoadingDialog()
    }
    if (getEsavOffersResponse.esavOffers.isEmpty()) return

        // Only the first matching offer is used, in response order.
        val novaEsavOffer = getEsavOffersResponse.esavOffers.firstOrNull {
            it.refundReasonCode == RefundReasonCode.REFUND_BEFORE_VALIDITY_START
                    || it.refundReasonCode == RefundReasonCode.NOT_USED
        } ?: return

        startProductRefundOverview(activity, abo, novaEsavOffer, getEsavOffersResponse.paymentMethod, null)
}
