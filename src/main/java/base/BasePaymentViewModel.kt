package base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.payment3.PaymentState
import app.payment5.TransactionState
import io.sentry.config.a_2

/**
 * The base of the payment screens' view models. Creating one records its screen's [kind] and
 * [paymentState] in the shared holder [a_2], where the screen's view model factory finds them
 * again. [loading] is the dialog shown over the screen (null when none), [error] the failure that
 * ends the payment and [finished] is posted when the screen is done.
 */
open class BasePaymentViewModel(val kind: Int = 0, val paymentState: PaymentState) : ViewModel() {

    val loading = MutableLiveData<TransactionState?>()
    val error = MutableLiveData<Exception>()
    val finished = MutableLiveData<Unit>()

    init {
        a_2.b = paymentState
        a_2.a_3 = kind
    }
}
