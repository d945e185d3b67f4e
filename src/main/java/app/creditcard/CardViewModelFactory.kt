/*
 * Builds a CardFormViewModel from the five values given to the constructor whenever
 * ViewModelProvider asks for one. The requested class must accept a CardFormViewModel, or check
 * throws IllegalStateException. The unchecked cast to T relies on that check having passed.
 */
package app.creditcard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.payment.ui.CardPaymentDetails
import app.payment2.CreditCardDccData
import app.payment2.PaymentState

class CardViewModelFactory(
    val dateModel: CreditCardDateModel,
    val cardNumberModel: CardNumberModel,
    val paymentState: PaymentState,
    val numberModel: CardPaymentDetails,
    val paymentMethodInfo: CreditCardDccData?,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        check(modelClass.isAssignableFrom(CardFormViewModel::class.java))
        return CardFormViewModel(dateModel, cardNumberModel, paymentState, numberModel, paymentMethodInfo) as T
    }
}
