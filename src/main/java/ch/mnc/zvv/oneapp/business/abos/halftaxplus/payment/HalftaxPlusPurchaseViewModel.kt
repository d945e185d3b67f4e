package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.AppHelpers
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.PreorderContractResponse
import ch.mnc.zvv.oneapp.repository.NovaLeistungRepository
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for HalftaxPlus purchase flow.
 *
 * Handles payment methods, contract submission, and terms checking.
 */
class HalftaxPlusPurchaseViewModel(val offer: HtaPlusContractOffer) : ViewModel() {
    private val contractRepository: TravellerRepository by AppHelpers.lazyResolve(TravellerRepository::class.java)
    private val authHelper: SwissPassSession by AppHelpers.lazyResolve(SwissPassSession::class.java)
    private val paymentRepository: NovaLeistungRepository by AppHelpers.lazyResolve(NovaLeistungRepository::class.java)

    /**
     * Stays null until contract preparation fails, because only the error branch sets it, so
     * observers wait for the first non-null value.
     */
    val paymentResult: MutableStateFlow<EventuallyError<Unit>?> = MutableStateFlow(null)
    val contractResult: MutableStateFlow<EventuallyErrorDetails<Unit>?> = MutableStateFlow(null)
    val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val offerFlow = MutableStateFlow<HtaPlusContractOffer?>(null)

    init {
        viewModelScope.launch {
            offerFlow.value = offer
        }
    }

    fun submitPayment(
        activity: BaseActivity,
        paymentMethod: PaymentMethod,
        onSuccess: () -> Unit,
        timeoutSeconds: Long,
    ) {
        // Set before the coroutine starts, so the UI shows progress at once.
        isLoading.value = true
        val aliasPaymentMethod = paymentMethod.aliasPaymentMethod
        viewModelScope.launch(CoroutineHelpers.getMainContext()) {
            // On success the preorder response goes straight to startPreorderContract; on error it
            // is published in paymentResult and onSuccess is not called.
            when (val result = contractRepository.prepareHalftaxPlusContract(offer.aoId, aliasPaymentMethod)) {
                is EventuallyError.Error -> paymentResult.value = result
                is EventuallyError.Success -> startPreorderContract(result.success, onSuccess)
            }
        }
    }

    suspend fun startPreorderContract(contractResponse: PreorderContractResponse, onSuccess: () -> Unit) {
        isLoading.value = true
        // When no auth token is returned, the contract is not signalled and onSuccess never runs.
        authHelper.fetchAuthToken()?.let { authToken ->
            CoroutineHelpers.appScope.launch(CoroutineHelpers.getMainContext()) {
                paymentRepository.signalHalftaxPlusContractPaid(contractResponse, authToken, 1000L)
                // Runs only after signalHalftaxPlusContractPaid has returned, on the main context.
                onSuccess()
            }
        }
    }

    /**
     * Get contract terms URL from app configuration.
     *
     * @return URL string or null if not available
     */
    suspend fun getTermsUrl(): String? =
        AppHelpers.getKoinDependency(SettingsRepository::class.java, null).getSettings()?.urls?.get("termsEtickets")
}
