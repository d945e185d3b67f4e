/*
 * Handles the result of a DCC lookup for the second view model. It stops the loading indicator and
 * stores the result in the card input state. When DCC turns out to be needed, it either posts a
 * retry event so the choice is shown or submits the transaction at once. Saved payment kinds
 * decide through the configured show mode, while CARD_HIDDEN_MODE always posts the retry. Any
 * other kind submits straight away, as it also does when DCC is not needed.
 */
package app.payment.ui

import app.dcc.DccShowMode
import app.payment2.FormStatus
import app.payment2.PaymentMethodKind
import dcc.DccCardAlias
import ch.datatrans.payment.api.DCCShowMode
import java.util.Calendar
import kotlin.math.sqrt

internal class DccDecisionHandler(
    private val viewModel: PaymentViewModel2,
) : (DccCardAlias, PaymentMethodKind) -> Unit {

    override fun invoke(result: DccCardAlias, dccType: PaymentMethodKind) {
        viewModel.loadingLiveData.postValue(false)
        viewModel.cardInputState.update(result)

        if (viewModel.cardInputState.dccStatus == FormStatus.NEEDED) {
            when (dccType) {
                PaymentMethodKind.SAVED_PAYMENT,
                PaymentMethodKind.SAVED_PAYMENT_HIDDEN_MODE ->
                    if (getCardState(viewModel.dateFormatterConfig, viewModel.transactionModel.savedPaymentMethod!!.alias)) {
                        viewModel.retryLiveData.postValue(Unit)
                    } else {
                        viewModel.submitTransaction()
                    }

                PaymentMethodKind.CARD_HIDDEN_MODE ->
                    viewModel.retryLiveData.postValue(Unit)

                else -> viewModel.submitTransaction()
            }
        } else viewModel.submitTransaction()
    }

    private fun getCardState(dccShowMode: DccShowMode, alias: String): Boolean =
        when (dccShowMode.handler) {
            DCCShowMode.ALWAYS -> true
            DCCShowMode.NEVER -> false
            DCCShowMode.SMART -> {
                // a count is a Fibonacci number when 5n² + 4 or 5n² - 4 is a perfect square;
                // otherwise show again once the stored date is more than 30 days old
                val count = dccShowMode.loadOrDefault(alias).count
                // For example, count 3 gives 45, and 49 has root 7, so the result is true. Count 0
                // gives plusFour 4 with root 2, so the first check always shows.
                val square = count * 5 * count
                val plusFour = square + 4
                // toInt truncates the root, so only exact squares pass the equality test. Count 4
                // gives 84 and 76, with roots 9 and 8, so it falls through to the date check.
                val plusFourRoot = sqrt(plusFour.toDouble()).toInt()
                val minusFour = square - 4
                val minusFourRoot = sqrt(minusFour.toDouble()).toInt()
                if (plusFourRoot * plusFourRoot == plusFour || minusFourRoot * minusFourRoot == minusFour) {
                    true
                } else {
                    // The date is stored with the same dateFormat when the card is saved, then
                    // moved 30 days forward.
                    val cardSavedDate = Calendar.getInstance().apply {
                        time = dccShowMode.dateFormat.parse(dccShowMode.loadOrDefault(alias).date)!!
                        add(Calendar.DATE, 30)
                    }
                    val now = Calendar.getInstance()
                    // This is true only once the stored date plus 30 days lies in the past.
                    cardSavedDate.before(now)
                }
            }
        }
}
