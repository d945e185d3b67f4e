/*
 * Loads exchange and refund offers for the view model's abo. It sets exchangeState while the
 * request keyed by leistungs_id runs through callWithApiErrors without an error handler. When the
 * response holds offers, it stores the payment method, the first EXCHANGE offer in offer, and the
 * first REFUND_AFTER_VALIDITY_START offer in selection.
 */
package ch.mnc.zvv.oneapp.business.abos

import app.api.interceptor.ApiClient
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.extensions.callWithApiErrors
import ch.mnc.zvv.oneapp.models.RefundReasonCode
import kotlinx.coroutines.CoroutineScope

class LoadNovaEsavOffersContinuation(private val viewModel: ExchangeAboViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Loading flag while the offers are requested.
        viewModel.exchangeState.value = true
        val response = CoroutineHelpers.callWithApiErrors({
            val leistungsId = viewModel.abo.asLeistung.leistungsId
            ApiClient.instance.service().getNovaEsavOffers(mapOf("leistungs_id" to leistungsId))
        }, null)
        // Reset once the call returns, including when the response is null.
        viewModel.exchangeState.value = false
        // Only a response with offers is used.
        val esavOffers = response?.esavOffers
        if (response != null && !esavOffers.isNullOrEmpty()) {
            // Updated only for a non-empty offer list. Otherwise the earlier value stays.
            viewModel.paymentMethodType = response.paymentMethod

            // Store offer to pass it over to the overview activity.
            esavOffers.firstOrNull { offer ->
                offer.refundReasonCode == RefundReasonCode.EXCHANGE
            }?.let {
                // If no EXCHANGE offer is present, offer keeps its previous value.
                // ExchangeAboContinuation relies on that value when the check response has no
                // offer.
                viewModel.offer.set(it)
            }

            esavOffers.firstOrNull { offer ->
                offer.refundReasonCode == RefundReasonCode.REFUND_AFTER_VALIDITY_START
            }?.let {
                // Likewise, selection is left unchanged when no REFUND_AFTER_VALIDITY_START offer
                // exists.
                viewModel.selection.set(it)
            }
        }
    }
}
