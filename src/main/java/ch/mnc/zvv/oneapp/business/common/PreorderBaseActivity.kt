/*
 * Turns a view model's order into a purchase for subclass activities. onPurchaseClicked starts
 * with a biometric prompt, a password dialog or a background reload. startPreorderFlow either
 * preorders directly when nothing is left to pay, or has the user pick a payment method.
 * submitPreorder then either pays the remaining price or goes straight to onPreorderSuccess. That
 * method fetches the tickets, tracks each sale, hands them to the subclass's saveTickets, then
 * clears the coupon or refreshes the half-fare store.
 */
package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.extensions.businessService
import androidx.biometric.BiometricPrompt
import android.text.InputType
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusRefreshCoroutine
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusStore
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.extensions.PayUsingPreorderResponseCoroutine
import ch.mnc.zvv.oneapp.helpers.AnalyticsHelper
import ch.mnc.zvv.oneapp.models.HTA_PLUS_EXCLUDED_PRODUCTS
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.PreorderResponse
import ch.mnc.zvv.oneapp.models.TicketsResponse
import ch.mnc.zvv.oneapp.models.TravellerType
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.offer.OfferUtils
import app.util.AppHelpers
import java.util.concurrent.Executors

abstract class PreorderBaseActivity : BaseActivity2() {
    /**
     * Supplies the order, prices and the preorder, reload and retry calls that every flow here
     * uses; subclasses provide it.
     */
    abstract val viewModel: AbstractOrderViewModel
    /**
     * Holds the chosen payment method: a set value makes onPurchaseClicked ask for a password, an
     * HTA method triggers the half-fare refresh after saving, and each new value is submitted once
     * startPreorderFlow has started observing it.
     */
    val paymentMethodLiveData = MutableLiveData<PaymentMethod>()
    /**
     * Single background thread on which BiometricPrompt delivers its callbacks; it is shut down in
     * onDestroy.
     */
    private val biometricExecutor = Executors.newSingleThreadExecutor()

    override fun onDestroy() {
        super.onDestroy()
        biometricExecutor.shutdown()
    }

    suspend fun submitPreorder(method: PaymentMethod?) {
        val orderType = viewModel.orderType()
        val order = viewModel.order
        // When buildPaymentParams returns null, nothing is submitted and the loader is not
        // touched.
        viewModel.buildPaymentParams(orderType, method, order)?.let { data ->
            if (viewModel.remainingPrice != 0) {
                val remainingPrice = viewModel.remainingPrice
                val value = viewModel.order.saleFunnel.value
                val onSuccess = PreorderResponseAction(this@PreorderBaseActivity, data, 0)
                lifecycleScope.launch {
                    PayUsingPreorderResponseCoroutine(this@PreorderBaseActivity, data, value, remainingPrice, onSuccess)
                }
                // Returns right after launching, so the caller does not wait for the payment to
                // finish.
                return
            }
            // With nothing left to pay, the loader is hidden and the success path runs on
            // businessService.main.
            withContext(businessService.main) {
                hideLoading()
                onPreorderSuccess(data)
            }
        }
    }

    /**
     * This method is responsible for performing the preorder operation. Starting the order flow in best case and
     * handling both invalid there is no remainingPrice or there is the price to be paid in the preorder.
     */
    suspend fun startPreorderFlow() {

        // A remaining price of 0 or below skips payment method selection and runs the preorder
        // under a loader, with its response going to onPreorderSuccess.
        if (viewModel.remainingPrice <= 0) {
            val validationJob = CoroutineHelpers.launchWithLoader(
                scope = this@PreorderBaseActivity.lifecycleScope,
                action = {
                    viewModel.preorder {
                        response ->
                        onPreorderSuccess(response)
                    }
                },
                completion = { value ->
                },
                context = CoroutineHelpers.mainContext
            )
            attachJob(validationJob, null)
            return
        }

        checkHtaEligibility()

        // The guard keeps repeated calls from adding a second observer, which would submit the
        // same method twice on each change.
        if (!paymentMethodLiveData.hasActiveObservers()) {
            paymentMethodLiveData.observe(this@PreorderBaseActivity) { paymentMethod: PaymentMethod ->
                lifecycleScope.launch { submitPreorder(paymentMethod) }
            }
        }
    }

    /** Confirmation passed: the purchase flow starts. */
    suspend fun authenticate() = startPreorderFlow()

    fun startBackgroundRequest() {
        // Runs on businessService.main: reload hides the loader from its callback, and
        // ReloadCoroutine is invoked for this activity only after reload returns.
        lifecycleScope.launch(businessService.main) {
            viewModel.reload { newPrice ->
                hideLoading()
            }
            ReloadCoroutine(this@PreorderBaseActivity)()
        }
    }

    suspend fun checkHtaEligibility() {
        // classSelected is true only while the payment method selector is called, and is reset to
        // false right after.
        viewModel.classSelected.value = true
        val orderViewModel = viewModel
        // HTA plus is only offered for tickets without excluded products and without further adult travellers
        val htaPlusAllowed = if (orderViewModel.orderType() == OrderType.TICKET) {
            // For a ticket order, one offer with an excluded product number, or any PERSON
            // traveller in novaOffers2 who is not the main traveller, makes this false; a null
            // novaOffers2 counts as an empty list.
            orderViewModel.novaOffers.none { offer -> HTA_PLUS_EXCLUDED_PRODUCTS.contains(offer.productNumber) } &&
                (orderViewModel.novaOffers2.value ?: emptyList()).none { offer ->
                    offer.traveller.type == TravellerType.PERSON && !offer.traveller.isMain
                }
        } else {
            false
        }
        // Cembra checking is requested only for ABO orders; a picked method is submitted through
        // submitPreorder in lifecycleScope.
        ProductOptionsPaymentMethodsFragment.selector.choosePaymentMethod(
            this@PreorderBaseActivity,
            htaPlusAllowed,
            checkCembra = viewModel.orderType() == OrderType.ABO,
            { lifecycleScope.launch { submitPreorder(it) } },
            null
        )
        viewModel.classSelected.value = false

    }

    /**
     * Asks for a biometric confirmation if it is enabled, otherwise shows the activation dialog when a payment
     * method is selected or starts the background request.
     */
    fun onPurchaseClicked() {
        // Branch order matters: biometric confirmation wins even when a payment method is already
        // set.
        if (viewModel.biometric) {
            val biometricPrompt = BiometricPrompt(
                this@PreorderBaseActivity,
                biometricExecutor,
                BiometricAuthCallback(this@PreorderBaseActivity)
            )
            val promptInfoBuilder = BiometricPrompt.PromptInfo.Builder()
            promptInfoBuilder.setTitle(getString(R.string.biometric_prompt_title))
            promptInfoBuilder.setSubtitle(getString(R.string.biometric_prompt_subtitle))
            promptInfoBuilder.setNegativeButtonText(getString(R.string.activate_geolocation_button_activation))
            biometricPrompt.authenticate(promptInfoBuilder.build())
        } else if (paymentMethodLiveData.value != null) {
            // The input type combines the text class with the password variation, so the entry is
            // masked; the result goes to WalletCallback with branch 1.
            OfferUtils.showInputDialog(this@PreorderBaseActivity, R.string.payment_password_prompt_title, null, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, null, WalletCallback(this@PreorderBaseActivity, 1))
        } else {
            startBackgroundRequest()
        }
    }

    /**
     * Called from onPreorderSuccess on the IO context with a non-null tickets response; subclasses
     * persist the tickets.
     */
    abstract suspend fun saveTickets(composedData: PreorderResponse, response: TicketsResponse)

    /**
     * Loads the tickets for the preorder in the background, tracks the sale and saves the tickets.
     *
     * @return [Unit]
     */
    fun onPreorderSuccess(composedData: PreorderResponse) {
        // The loader is shown before the background work and hidden right after scheduleRetry
        // returns, whatever the outcome.
        showLoading()

        // switching to IO dispatcher with CoroutineHelpers.ioContext
        CoroutineHelpers.appScope.launch(CoroutineHelpers.ioContext) {
            // The job is launched on CoroutineHelpers.appScope, not on lifecycleScope.
            val showWarning = ObservableBoolean(false)
            // scheduleRetry may set showWarning; a warning takes precedence, and the response is
            // then ignored.
            val response: TicketsResponse? = viewModel.scheduleRetry(composedData, showWarning)
            hideLoading()

            if (showWarning.get()) {
                OfferUtils.showMessageDialogWithResource(
                    this@PreorderBaseActivity,
                    title = R.string.preview_travellers_failed_labels_title,
                    message = R.string.preview_travellers_failed_labels_content,
                    action = PreorderResponseAction(this@PreorderBaseActivity, composedData, 1),
                    negativeButtonLabel = R.string.activate_geolocation_button_activation
                )
                return@launch
            }

            // A null response without a warning ends the work silently: nothing is tracked or
            // saved.
            response?:run{ return@launch }

            // One sales success event is sent per ticket, plus one for the multicard if present;
            // for example, two tickets and a multicard give three events.
            response.tickets.forEach { ticket ->
                AnalyticsHelper.trackEvent(
                    "UserAction",
                    "sales success",
                    mapOf(
                        "product_number" to ticket.productNumber,
                        "leistung_id" to ticket.leistungId,
                        "price" to ticket.price,
                        "funnel" to viewModel.order.saleFunnel.value,
                        "product_type" to viewModel.orderType().name.lowercase()
                    )
                )
            }

            response.multicard?.let {
                AnalyticsHelper.trackEvent(
                "UserAction",
                "sales success",
                mapOf(
                    "product_number" to it.productNumber,
                    "leistung_id" to it.leistungId,
                    "price" to it.price,
                    "funnel" to viewModel.order.saleFunnel.value,
                    "product_type" to viewModel.orderType().name.lowercase()
                )
            )}

            // Saving happens after tracking and before the coupon is cleared and the half-fare
            // store is refreshed.
            saveTickets(composedData, response)

            // A missing payment method or a missing canPayLiveData value counts as false.
            val isHTETicket = paymentMethodLiveData.value?.isHTA() ?: false
            val canPay = viewModel.canPayLiveData.value ?: false
            // clearing the applied coupon
            if (canPay) {
                viewModel.bonusViewModel.kickbackUse = null
            }

            // refresh half taxe abo if new hta is ordered
            if (isHTETicket) {
                // The store is fetched from Koin and flagged as loading before its refresh is
                // launched in appScope.
                val halfTaxPlusStore = AppHelpers.getKoinDependency(HalftaxPlusStore::class.java, null)
                halfTaxPlusStore.isLoading.value = true
                CoroutineHelpers.appScope.launch { HalftaxPlusRefreshCoroutine(halfTaxPlusStore).run() }
            }
        }
    }
}
