package payment.paypal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.payment5.TransactionState

/**
 * The PayPal screen's state: the dialog shown over it ([errorState], null when none), the request
 * to close it, and the authentication failure that ends the payment.
 */
internal class AuthRequest : ViewModel() {
    val errorState = MutableLiveData<TransactionState?>()
    val dismissRequested = MutableLiveData<Unit>()
    val authFailure = MutableLiveData<Exception>()
}
