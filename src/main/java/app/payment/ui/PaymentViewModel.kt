/*
 * Holds the first payment flow's observable state and works on the shared AppState. startCheck
 * resets per-card data whenever the card number changes, then posts the DATE_CVV retry event.
 * postCardDetails later turns the validated session and config into a Card and publishes it.
 * Handlers elsewhere post loading, retry and navigation updates into its LiveData.
 */
package app.payment.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import livedata.SingleLiveEvent
import app.payment2.FormStatus
import app.payment5.ErrorMessage
import app.state.AppState
import ch.datatrans.payment.api.tokenization.PCIPTokenization
import ch.datatrans.payment.api.tokenization.PCIPTokenizationRegistry
import ch.datatrans.payment.paymentmethods.Card
import ch.datatrans.payment.paymentmethods.CardExpiryDate
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PaymentViewModel : ViewModel() {

    var availableCards: List<SavedPaymentMethod> = emptyList()

    val currentStep = MutableLiveData<List<Int>>(emptyList())
    val validationResult = MutableLiveData<Any>()
    val dialogState = MutableLiveData<Any>()
    val paymentResult = MutableLiveData<Any>()
    val loading = MutableLiveData<Boolean>()
    val retryEvent = SingleLiveEvent<PaymentOption>()
    val cardDetails = MutableLiveData<Card>()
    val cvvLoading = MutableLiveData<String>()
    val dccDecision = MutableLiveData<Any>()
    val navigation = MutableLiveData<ErrorMessage?>()

    val completionEvent = SingleLiveEvent<Any>()

    /**
     * This is read once, when the view model is constructed.
     */
    val tokenization: PCIPTokenization? = PCIPTokenizationRegistry.tokenization

    fun startCheck(savedCard: Boolean) {
        // Comparing against label makes the reset run only for a new card number, so a repeat call
        // keeps the entered CVV, expiry and DCC data.
        if (AppState.mode.cardNumber != AppState.label) {
            AppState.label = AppState.mode.cardNumber
            AppState.config.touched = false
            AppState.config.number = ""
            AppState.session.date = ""
            val profile = AppState.profile
            profile.currencyCode = ""
            profile.formattedAmount = ""
            profile.amount = -1L
            profile.exchangeRate = ""
            profile.markup = ""
            profile.dccStatus = FormStatus.NOT_NEEDED
            profile.isAccepted = false
        }
        // savedCard decides whether the 200 ms delay applies before the prompt is posted.
        viewModelScope.launch(Dispatchers.Main) { delayedCvvPromptCoroutine(savedCard, this@PaymentViewModel) }
    }

    fun hasCvvOnlyCard(): Boolean {
        val card = tokenization?.cvvOnlyCard
        return card != null
    }

    fun postCardDetails() {
        // check throws IllegalStateException unless both session and config are valid, so callers
        // must validate first.
        check(AppState.session.isValid() && AppState.config.isValid())
        val selectedCard = AppState.mode.cardType.paymentMethodType!!
        // The month is the first two characters of date, so "0427" gives 4. The !! throws if those
        // characters are missing or not digits.
        val month: Int = AppState.session.date.takeIf { it.length >= 2 }
            ?.take(2)
            ?.toIntOrNull()!!
        // The year needs exactly four characters and keeps the last two, so "0427" gives 27 while
        // "04/27" throws.
        val year: Int = AppState.session.date.takeIf { it.length == 4 }
            ?.takeLast(2)
            ?.toIntOrNull()!!
        val cvv = AppState.config.number
        val card = Card(
            selectedCard,
            AppState.mode.cardNumber,
            CardExpiryDate(month, year),
            cvv,
        )

        cardDetails.postValue(card)
    }
}
