/*
 * Hosts the payment flow and flags the shared view model active from onCreate to onDestroy.
 * PaymentViewModel lives in the activity's own store and is built by the factory from
 * TransactionViewModelFactory. Redirect results come back through CallbackDispatcher.
 */
package app.payment

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import app.ui.bridge.CallbackDispatcher
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.extras.IntentContract
import io.sentry.config.a_2
import kotlinx.coroutines.launch

class PaymentActivity : BaseActivity() {
    val viewModel: PaymentViewModel by createViewModelLazy(
        PaymentViewModel::class,
        { ViewModelStoreGetter(FragmentGetter(this))() as ViewModelStore },
        factoryProducer = { TransactionViewModelFactory(this)() as ViewModelProvider.Factory }
    )

    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * activity starts.
     */
    val resultLauncher = registerForActivityResult(
        IntentContract(9),
        CallbackDispatcher(this, 2)
    )

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        sharedViewModel().setActive(true)
        // Observer kinds 0 to 3 handle redirect, error, pending state and completion.
        viewModel.redirectUrl.observe(this, ActivityEventObserver(this, 0))
        viewModel.error.observe(this, ActivityEventObserver(this, 1))
        viewModel.pendingState.observe(this, ActivityEventObserver(this, 2))
        viewModel.completed.observe(this, ActivityEventObserver(this, 3))
        // Only a fresh start, not a restore with saved state, may start the payment flow, and only
        // when a_2.b or its reference is null.
        if (bundle == null) {
            val transactionModel = a_2.b
            if (transactionModel?.reference == null) {
                lifecycleScope.launch {
                    startPaymentFlow(this@PaymentActivity)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        sharedViewModel().setActive(false)
    }
}
