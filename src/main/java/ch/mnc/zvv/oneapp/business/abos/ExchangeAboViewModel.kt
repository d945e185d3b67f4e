package ch.mnc.zvv.oneapp.business.abos

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.extensions.callWithApiErrors
import ch.mnc.zvv.oneapp.models.NovaSavOffer
import ch.mnc.zvv.oneapp.models.Traveller
import kotlinx.coroutines.launch
import app.api.interceptor.ApiClient

class ExchangeAboViewModel(
    application: Application,
    val abo: ProductRefund.Abo,
    offer: NovaSavOffer?,
    offerTId: String?,
    val traveller: Traveller?
):
    UserViewModel(application) {

    val offer: ObservableField<NovaSavOffer?> = ObservableField()
    val selection: ObservableField<NovaSavSelection?> = ObservableField()
    val offerAvailable = MutableLiveData(offer != null)

    @JvmField
    val exchangeState: MutableLiveData<Boolean> = MutableLiveData()
    @JvmField
    val offerBindings = PrimaryRefundAmountText(this, this.offer)
    @JvmField
    val selectionBindings = SecondaryRefundAmountText(this, selection)
    /**
     * Assigned in init only when an offer is passed. Reading it before any assignment throws.
     */
    lateinit var technicalId: String

    /** The payment method the refund goes back to, as the esav offers name it. */
    var paymentMethodType: String = ""

    val leistungRepository: AboApi get() = ApiClient.leistungRepository

    /**
     * A passed offer requires a non-null offerTId, otherwise construction throws. Without an
     * offer, offers are loaded asynchronously.
     */
    init {
        if (offer != null) {
            this.offer.set(offer)
            technicalId = offerTId!!
        }
        else {
            viewModelScope.launch {
                LoadNovaEsavOffersContinuation(this@ExchangeAboViewModel).invoke(this)
            }
        }
    }

    /**
     * True once [refundToLastValidity] found an offer to refund; the screen then checks the
     * exchange and goes on to the refund overview.
     */
    val resultLive = MutableLiveData<Boolean>()

    /** Reloads the abo's refund offers, as init does without a passed offer, and reports whether one is there. */
    suspend fun refundToLastValidity() {
        LoadNovaEsavOffersContinuation(this).invoke(viewModelScope)
        resultLive.value = offer.get() != null
    }

    suspend fun checkExchangeAbo(): AboExchangeCheckResult {
        awaitUserLoaded()
        var checkResult = AboExchangeCheckResult(AboExchangeState.UNKNOWN, "", null)
        // The traveller's id takes precedence over the phone number state's.
        val userTId = traveller?.technicalId ?: phoneNumberState.value?.technicalId
        // Abort if no API identifier is set
        if (userTId == null) {
            return checkResult
        }
        // Report an exchange as possible if the service returns a response
        val result = CoroutineHelpers.callWithApiErrors(
            suspend {
                NovaSavRepository.checkExchangeAbo(userTId, abo.asLeistung.leistungsId).also {
                    // single() throws unless the response holds exactly one element.
                    selection.set(it.single())
                }
            }, { error ->
                checkResult = checkResult.withMessage(error.message)
                false
            }
        )
        // A non-null result sets POSSIBLE and clears any earlier message.
        result?.also {
            checkResult = AboExchangeCheckResult(AboExchangeState.POSSIBLE, "", it)
        }
        return checkResult
    }
}
