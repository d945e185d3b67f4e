/*
 * Shows the payment methods screen, bound to a ProfileViewModel4 from the ViewModelProvider.
 * onCreate starts a loader job that refreshes the methods on the IO context and closes the loading
 * dialog when it finishes. Each resume after the first refreshes the list again. Choosing a
 * payment method in the view model runs the Half-Fare Plus check, and the add button starts a
 * payment method transaction. Removal and the transaction callback are entry points called from
 * outside this class.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import butterknife.OnClick
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.cico.services.CicoCallback
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.models.PaymentMethod
import di.lazyResolve
import app.databinding.ProfileCardsBinding
import android.widget.ProgressBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PaymentMethodsActivity : BaseActivity2() {

    val paymentService = lazyResolve<CicoCallback>()

    /**
     * LazyThreadSafetyMode.NONE skips locking on first access. Because the instance comes from
     * ViewModelProvider, it lives in the activity's ViewModelStore and survives configuration
     * changes.
     */
    val viewModel: ProfileViewModel4 by lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this)[ProfileViewModel4::class.java] }

    /**
     * Keeps onResume from repeating the refresh that onCreate has just started.
     */
    private var isFirstResume = true

    override fun getTitleRes(): String = getString(R.string.profile_title_payment)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dataBinding: ProfileCardsBinding = DataBindingUtil.inflate(layoutInflater, R.layout.profile_cards, null, false)
        dataBinding.profile = viewModel
        setContentBinding(dataBinding)

        // Each emitted selection launches its own coroutine in lifecycleScope, so pending checks
        // are cancelled when the activity is destroyed.
        viewModel.selectedPaymentMethod.observe(this) { method ->
            lifecycleScope.launch {
                htaPaymentCheckCoroutine(method)
            }
        }

        val block: suspend CoroutineScope.() -> Unit = { paymentMethodsRefreshCoroutine() }
        // The refresh block goes to configureLoader together with the IO dispatcher and
        // onLoadingFinished as its result handler. The returned job is handed to registerJob.
        this.registerJob(CoroutineHelpers.configureLoader(lifecycleScope, block = block, onResult = { onLoadingFinished() }, dispatcher = CoroutineHelpers.getIoContext()), null)

    }

    override fun onResume() {
        super.onResume()
        // The first resume directly follows onCreate's load, so only later resumes, such as
        // returning from another screen, reload here.
        if (!isFirstResume) {
            lifecycleScope.launch {
                paymentMethodsRefreshCoroutine(isResume = true, preLoader = null)
            }
        }
        // Cleared after the check, so only the very first onResume sees true.
        isFirstResume = false
    }

    @OnClick
    fun onClickAddPaymentMethodButton() {
        lifecycleScope.launch {
            paymentMethodsLoadCoroutine()
        }
    }

    /** A chosen method opens its Half-Fare Plus screen or the payment method dialog; no choice does nothing. */
    private suspend fun htaPaymentCheckCoroutine(method: PaymentMethod?) {
        method?.let { HtaPaymentCheckCoroutine(this, it).run() }
    }

    /** Loads the payment methods with a refresh of a stale Half-Fare Plus balance, on start and on resume alike. */
    @Suppress("UNUSED_PARAMETER")
    private suspend fun paymentMethodsRefreshCoroutine(isResume: Boolean = false, preLoader: ProgressBar? = null) =
        refreshPaymentMethods()

    /**
     * Runs as the loader's onResult and closes the loading dialog once the initial refresh
     * completes.
     */
    private fun onLoadingFinished() = dismissLoadingDialog()

    /**
     * Started from the add payment method button.
     */
    private suspend fun paymentMethodsLoadCoroutine() = startPaymentMethodTransaction()

    /** The removal confirmed while a journey is active: PaymentMethodAction's kind 0. */
    fun onRemovePm(paymentMethod: PaymentMethod) {
        PaymentMethodAction(this, paymentMethod, 0).invoke()
    }

    /** A newly added payment method shows up once the list is loaded again. */
    fun handleTransactionCallback(paymentMethod: PaymentMethod) {
        lifecycleScope.launch { refreshPaymentMethods() }
    }
}
