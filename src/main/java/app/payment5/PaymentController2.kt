package app.payment5

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ch.datatrans.payment.api.Transaction
import ch.datatrans.payment.api.TransactionRegistry

/**
 * The steps of the payment sheet for [transaction]: the screen to show ([step]), whether the
 * method list has been shown, and [cancelEvent], which the screens' cancel actions set.
 * TransactionViewModelFactory creates it; [settings] are the sheet's payment settings as given
 * there.
 */
class PaymentController2(
    val transaction: Transaction,
    val settings: Any?,
    val useAliases: Boolean
) : ViewModel() {

    val _step = MutableLiveData<PaymentScreen>()
    val step: LiveData<PaymentScreen> get() = _step
    val cancelEvent = MutableLiveData<Any?>()
    var paymentMethodSelectionShown = false

    fun showSavedPaymentMethod() {
        _step.postValue(PaymentScreen.PAYMENT_METHOD_ALIAS_SELECTION)
    }

    fun showPaymentMethodSelection() {
        paymentMethodSelectionShown = true
        _step.postValue(PaymentScreen.PAYMENT_METHOD_SELECTION)
    }

    /** Opens the screen of the chosen payment method; card methods and no choice open the card form. */
    fun continueWithPaymentMethod() {
        val type = TransactionRegistry.transactionModel.paymentMethodType
        val case = if (type == null) 0 else PaymentMethodSwitchMap.`$SwitchMap$ch$datatrans$payment$paymentmethods$PaymentMethodType`[type.ordinal]
        _step.postValue(
            when (case) {
                1 -> PaymentScreen.PAYPAL
                2 -> PaymentScreen.GOOGLE_PAY
                3 -> PaymentScreen.SAMSUNG_PAY
                4 -> PaymentScreen.MELRIVEL
                5 -> PaymentScreen.KLARNA
                6 -> PaymentScreen.SWISH
                7 -> PaymentScreen.VIPPS
                8 -> PaymentScreen.MOBILE_PAY
                else -> PaymentScreen.CREDIT_CARD
            }
        )
    }
}
