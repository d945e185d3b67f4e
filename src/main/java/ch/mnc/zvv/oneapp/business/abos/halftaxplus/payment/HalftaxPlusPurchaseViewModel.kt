package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.datatrans.payment.exception.TransactionException
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.api.ApiError
import ch.mnc.zvv.oneapp.helpers.AnalyticsHelper
import ch.mnc.zvv.oneapp.models.Traveller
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
    val contractRepository: Lazy<TravellerRepository> = AppHelpers.lazyResolve(TravellerRepository::class.java)
    val authHelper: Lazy<SwissPassSession> = AppHelpers.lazyResolve(SwissPassSession::class.java)
    val paymentRepository: Lazy<NovaLeistungRepository> = AppHelpers.lazyResolve(NovaLeistungRepository::class.java)

    /**
     * Stays null until contract preparation fails, because only the error branch sets it, so
     * observers wait for the first non-null value.
     */
    val paymentResult: MutableStateFlow<EventuallyError<Unit>?> = MutableStateFlow(null)
    val contractResult: MutableStateFlow<EventuallyErrorDetails<Unit>?> = MutableStateFlow(null)
    val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val offerFlow = MutableStateFlow<HtaPlusContractOffer?>(null)
    /** The main traveller; the payment receipt goes to its email. */
    val flowDispatcher = MutableStateFlow<Traveller?>(null)

    init {
        viewModelScope.launch {
            offerFlow.value = offer
            ContractFlowLoader()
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
            // The preorder, the payment transaction and the paid signal follow each other there;
            // a failure is shown by cascade, handleTransactionError or
            // handleSignalContractPaidError, and onSuccess is not called.
            preorderContractCoroutine(this@HalftaxPlusPurchaseViewModel, aliasPaymentMethod, activity, onSuccess, timeoutSeconds, paymentMethod)
        }
    }

    suspend fun startPreorderContract(contractResponse: PreorderContractResponse, onSuccess: () -> Unit) {
        isLoading.value = true
        // When no auth token is returned, the contract is not signalled and onSuccess never runs.
        authHelper.value.awaitReady()?.let { authToken ->
            CoroutineHelpers.appScope.launch(CoroutineHelpers.getMainContext()) {
                // onSuccess runs once the signal has gone through, on the main context.
                signalContractPaidCoroutine(contractResponse, authToken, this@HalftaxPlusPurchaseViewModel, onSuccess, 1000L)
            }
        }
    }

    /** A failed payment transaction: the error is shown with the settings' urls. */
    suspend fun handleTransactionError(activity: BaseActivity, exception: TransactionException) =
        PurchaseFailureContinuation(activity, this, exception)

    /** Shows [message], or a generic one, and ends loading. */
    fun cascade(activity: BaseActivity, message: String?) {
        activity.showErrorDialog(message ?: activity.getString(R.string.generic_error))
        isLoading.value = false
    }

    /** The paid signal failed for good: published in paymentResult and tracked. */
    fun handleSignalContractPaidError(response: PreorderContractResponse, apiError: ApiError?, exception: Exception) {
        paymentResult.value = EventuallyError.Error(apiError)
        isLoading.value = false
        AnalyticsHelper.trackEvent(
            "UserAction",
            "sales failure",
            mapOf(
                "id" to offer.id,
                "name" to offer.name,
                "price" to offer.payAmount,
                "funnel" to "Shop",
                "transactionUid" to response.transactionUid,
                "error" to (apiError?.message ?: exception.message)
            )
        )
    }

    /**
     * Get contract terms URL from app configuration.
     *
     * @return URL string or null if not available
     */
    suspend fun getTermsUrl(): String? =
        AppHelpers.getKoinDependency(SettingsRepository::class.java, null).getSettings()?.urls?.get("termsEtickets")
}

/** The purchase summary screen's view model. */
typealias HalftaxPlusPurchaseSummaryViewModel = HalftaxPlusPurchaseViewModel
