/*
 * Hosts the MobilePay payment screen: it builds a PaymentViewModel, starts the payment on a fresh
 * start, and reacts to the view model's LiveData streams. A non-null redirect URL opens
 * ExternalProcessRelayActivity through relayLauncher, whose result goes to CallbackDispatcher, and
 * a null URL clears the controller state. Errors go to controller.handleException, loading values
 * drive dialogHandler, and finished dismisses it. The loading flag set in onCreate is cleared
 * again in onDestroy.
 */
package app.mobilepay

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import app.ui.bridge.ViewModelFactory
import app.ui.bridge.CallbackDispatcher
import ch.datatrans.payment.ExternalProcessRelayActivity
import ch.datatrans.payment.api.TransactionRegistry
import app.extras.IntentContract
import io.sentry.config.a_2
import kotlinx.coroutines.launch
import app.payment3.PaymentState

class PaymentFragment : BaseActivity() {

    internal val viewModel by viewModels<PaymentViewModel> {
        // The shared transaction state is only reused when it was set up for this payment type
        var transactionState: PaymentState? = a_2.b
        if (a_2.a_3 != 7) {
            transactionState = null
        }
        if (transactionState == null) {
            controller
            transactionState = TransactionRegistry.transactionModel.copy()
        }
        ViewModelFactory(this, transactionState, 2)
    }

    /**
     * registerForActivityResult must run during construction, before the screen is started, so the
     * launcher is created as a property initializer.
     */
    internal val relayLauncher = registerForActivityResult(IntentContract(9), CallbackDispatcher(this, 14))

    /**
     * Last URL posted by the view model; null means no redirect is pending.
     */
    var redirectUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dialogHandler.setLoading(true)

        viewModel.redirectUrl.observe(this) {
            redirectUrl = it
            if (redirectUrl != null) {
                relayLauncher.launch(
                    Intent(requireContext(), ExternalProcessRelayActivity::class.java).apply {
                        val extras = Bundle().apply {
                            putString("REDIRECT_URL", redirectUrl)
                        }
                        putExtras(extras)
                    }
                )
            } else {
                controller.state.value = null
            }
        }

        viewModel.error.observe(this) {
            // a_2.b!! throws if the shared state has been cleared by the time an error arrives.
            controller.handleException(
                transactionState = a_2.b!!,
                exception = it
            )
        }

        viewModel.loading.observe(this) {
            if (it != null) {
                dialogHandler.currentDialog.postValue(it)
            } else {
                dialogHandler.hide()
            }
        }

        viewModel.finished.observe(this) {
            dialogHandler.dismiss()
        }

        if (savedInstanceState == null && a_2.b?.reference == null) {
            lifecycleScope.launch {
                val redirectUrl = a_2.b!!.paymentConfig.appCallbackUrl!! + "://datatrans-sdk/mobilepay"
                viewModel.processor.processPayment(MobilePayRequestConfig(redirectUrl))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Undoes the setLoading(true) from onCreate.
        dialogHandler.setLoading(false)
    }
}
