/*
 * Lets a refund of an abo be re-priced for a chosen last-validity time. checkLastValidity asks for
 * offers for the leistung's id at that time, with null as the fallback on API errors. On a
 * response it keeps the first offer with reason REFUND_AFTER_VALIDITY_START and returns true;
 * otherwise it returns false.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.app.Application
import androidx.lifecycle.MutableLiveData

import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.business.common.NovaEsavOffersFetchCoroutine
import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.extensions.CoroutineDispatchers
import ch.mnc.zvv.oneapp.extensions.callWithApiErrors
import ch.mnc.zvv.oneapp.models.GetNovaEsavOffersResponse
import ch.mnc.zvv.oneapp.models.NovaSavOffer
import ch.mnc.zvv.oneapp.models.RefundReasonCode

class AboRefundLastValidityViewModel(
    application: Application,
    val abo: ProductRefund.Abo,
    private var novaSavOffer: NovaSavOffer,
    val paymentMethodType: String
) :
    AbstractViewModel(application) {
    val leistung = abo.asLeistung
    val lastValidityTime = MutableLiveData(novaSavOffer.lastValidityTime)

    suspend fun checkLastValidity(lastValidityTimeMillis: Long): Boolean {
        val customerId = abo.asLeistung.leistungsId
        val getNovaESavOffersResponse: GetNovaEsavOffersResponse? = CoroutineDispatchers.callWithApiErrors(
            NovaEsavOffersFetchCoroutine(customerId,lastValidityTimeMillis),
            null
        )
        getNovaESavOffersResponse?.let {
            // first throws NoSuchElementException when no offer has this reason, so the call fails
            // rather than returning false.
            novaSavOffer = it.esavOffers.first { it.refundReasonCode == RefundReasonCode.REFUND_AFTER_VALIDITY_START }
            return true
        }
        return false
    }

}
