/*
 * Holds the chosen refund offer and reason for an abo and checks whether the abo can be exchanged.
 * If an offer is passed in, it is shown at once and its technical id is kept. Without an offer, a
 * traveller fetch is launched in viewModelScope. checkExchangeAbo resolves a traveller id, runs
 * FetchExchangeCheck, and returns a status that the result handler or a non-null response may
 * overwrite.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.extensions.CoroutineDispatchers
import ch.mnc.zvv.oneapp.models.CheckExchangeAboResponse
import ch.mnc.zvv.oneapp.models.NovaSavOffer
import ch.mnc.zvv.oneapp.models.Traveller
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class AboRefundReasonViewModel(
    application: Application,
    val abo: ProductRefund.Abo,
    offer: NovaSavOffer?,
    offerTechnicalId: String?,
    val traveller: Traveller?
) :
    AbstractViewModel(application) {
    val observableOffer = ObservableField<NovaSavOffer>()
    val observableReason = ObservableField<String>()
    val hasOffer = MutableLiveData(offer != null)
    val statusMessage = MutableLiveData<String>()

    val offerListener = OfferFieldListener(this, observableOffer)
    val reasonListener = ReasonFieldListener(this, observableReason)
    private var exchangeTechnicalId: String? = null

    init {
        offer?.let {
            observableOffer.set(it)
            // When an offer is given, offerTechnicalId must be non-null or the !! throws.
            exchangeTechnicalId = offerTechnicalId!!
        } ?: (run { viewModelScope.launch { FetchTravellerAction(this@AboRefundReasonViewModel)() } })
    }

    suspend fun checkExchangeAbo(): ExchangeStatus {
        prepareExchangeCheck()
        // The ObjectRef gives ExchangeResultHandler a shared slot it can write the status into
        // while execute runs.
        val exchangeStatus = Ref.ObjectRef<ExchangeStatus>()
        // Default status: code 1, empty text, no response. It is returned unchanged when no
        // traveller id can be found.
        exchangeStatus.element = ExchangeStatus(1,"",null)
        var travellerId: String? = null
        traveller?.technicalId?.let { travellerId = it }
            ?: (loadState.value as Traveller?)?.technicalId?.let { travellerId = it }
        travellerId ?: return exchangeStatus.element!!
        val response = CoroutineDispatchers.execute(
            FetchExchangeCheck(this,travellerId!!),
            ExchangeResultHandler(exchangeStatus)
        ) as CheckExchangeAboResponse?
        response?.let { exchangeStatus.element = ExchangeStatus(3,"",response) }
        return exchangeStatus.element!!
    }

}
