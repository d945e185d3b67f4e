package app.creditcard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.payment.ui.CardPaymentDetails
import app.payment2.CreditCardDccData
import app.payment2.PaymentState
import livedata.SingleLiveEvent

/**
 * The expiry date and CVV part of the card form. The models are the shared ones of AppState (see
 * CardViewModelFactory), so what is typed here is what the payment view model sends.
 */
class CardFormViewModel(
    val dateModel: CreditCardDateModel,
    val cardNumberModel: CardNumberModel,
    val paymentState: PaymentState,
    val numberModel: CardPaymentDetails,
    val paymentMethodInfo: CreditCardDccData?,
) : ViewModel() {

    /** The expiry as typed, MMYY without separator. */
    val dateText = MutableLiveData(dateModel.date)

    /** The CVV as typed. */
    val cardNumberText = MutableLiveData(cardNumberModel.number)

    /** True while both the expiry and the CVV are valid. */
    val formValid = MutableLiveData(dateModel.isValid() && cardNumberModel.isValid())

    /** Posted when the expiry has become complete: the form moves the focus on to the CVV. */
    val inputComplete = SingleLiveEvent<Unit>()

    /** Whether the fields show their validation errors. */
    val showErrors = MutableLiveData(false)

    fun onInputComplete() {
        inputComplete.postValue(Unit)
    }

    fun refreshValidity() {
        formValid.postValue(dateModel.isValid() && cardNumberModel.isValid())
    }

    /** [check] true shows the errors of what was typed; false hides them again (after a reset). */
    fun startCheck(check: Boolean) {
        showErrors.postValue(check)
    }

    companion object {
        /**
         * Whether the partly typed expiry (MM then YY) can still become a valid date: month 01..12
         * and a year in 21..99, as CreditCardDateModel.isValid expects.
         */
        @JvmStatic
        fun isValidDateInput(text: CharSequence): Boolean {
            if (text.length < 2 || text.any { it !in '0'..'9' }) return false
            val month = text.substring(0, 2).toInt()
            if (month !in 1..12) return false
            return when (text.length) {
                2 -> true
                3 -> text[2] >= '2'
                4 -> text.substring(2, 4).toInt() in 21..99
                else -> false
            }
        }
    }
}
