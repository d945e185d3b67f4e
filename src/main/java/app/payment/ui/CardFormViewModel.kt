package app.payment.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.payment2.CreditCardDccCurrencyModel
import app.payment2.CreditCardDccData
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import text.MessageText

/**
 * What the card form shows, shared by the screens of the card flow (scoped to the parent of
 * PaymentFlowFragment, which fills it in): the accepted card types, the submit button's label, the
 * amount and the currency-conversion (DCC) data.
 */
class CardFormViewModel : ViewModel() {
    val cards = MutableLiveData<List<PaymentMethodType>>()
    val submit = MutableLiveData<MessageText>()
    val amount = MutableLiveData<CreditCardDccCurrencyModel>()
    val dcc = MutableLiveData<CreditCardDccData>()

    /** True once the form has its card types, submit label and amount. */
    val formEvent: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        val update = { _: Any? -> value = cards.value != null && submit.value != null && amount.value != null }
        addSource(cards, update)
        addSource(submit, update)
        addSource(amount, update)
    }

    /** The conversion data while the amount is a payment's (a registration posts -1); else null. */
    val dummy: LiveData<CreditCardDccData?> = MediatorLiveData<CreditCardDccData?>().apply {
        val update = { _: Any? -> value = dcc.value?.takeIf { (amount.value?.amount ?: -1) >= 0 } }
        addSource(dcc, update)
        addSource(amount, update)
    }
}
