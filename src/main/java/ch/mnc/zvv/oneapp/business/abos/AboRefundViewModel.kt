package ch.mnc.zvv.oneapp.business.abos

import android.app.Application
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.business.common.NovaEsavOffersFetchCoroutine
import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.extensions.callWithApiErrors
import ch.mnc.zvv.oneapp.models.GetNovaEsavOffersResponse
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.NovaSavOffer
import ch.mnc.zvv.oneapp.models.RefundReasonCode

class AboRefundViewModel(
    application: Application,
    val abo: ProductRefund.Abo,
    var novaSavOffer: NovaSavOffer,
    val paymentMethodType: String
) : UserViewModel(application) {

    /**
     * Computed once at construction and not refreshed from abo afterwards.
     */
    @JvmField
    val leistung: Leistung = abo.asLeistung
    @JvmField
    val lastValidityLiveData: MutableLiveData<Long?> = MutableLiveData(novaSavOffer.lastValidityTime)

    /** The chosen last validity date, as the date field shows it. */
    @Suppress("UNCHECKED_CAST")
    val validFromLiveData get() = lastValidityLiveData as MutableLiveData<Long>

    /** Chooses [lastValidityTime]; the screen's observer then reloads the refund offer for it. */
    fun updateValidity(lastValidityTime: Long) {
        lastValidityLiveData.value = lastValidityTime
    }

    // Fetches the offers for the new date; false when the request failed or no refund offer matched
    suspend fun loadRefundOffer(lastValidityTime: Long): Boolean {
        val leistungsId = abo.asLeistung.leistungsId
        // A failed request gives null and returns false, leaving novaSavOffer unchanged.
        val itemsWrapper = callWithApiErrors<GetNovaEsavOffersResponse>(
            NovaEsavOffersFetchCoroutine(leistungsId, lastValidityTime),
            null
        ) ?: return false

        // Returns false and keeps novaSavOffer when no offer has REFUND_AFTER_VALIDITY_START.
        novaSavOffer = itemsWrapper.esavOffers.firstOrNull {
            it.refundReasonCode == RefundReasonCode.REFUND_AFTER_VALIDITY_START
        } ?: return false
        return true
    }
}
