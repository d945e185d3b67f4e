/*
 * Builds the payment method list items from the allowed method types and the shared PaymentState,
 * and reports taps through notifier. Each item's action writes the chosen method into state, plus
 * the sub-type for Boncard, before setting notifier, so observers can read state after the event.
 * Each non-card method becomes one item, and Boncard expands into one item per configured type.
 * All credit card types collapse into a single generic card item, inserted where the first card
 * type stood.
 */
package app.paymentselection

import androidx.lifecycle.ViewModel
import livedata.SingleLiveEvent
import text.Resource
import app.payment3.PaymentState
import app.paymentmethods.titleText
import ch.datatrans.payment.R
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.boncard.BoncardConfig

internal class PaymentMethodListViewModel(
    val state: PaymentState,
) : ViewModel() {
    val notifier: SingleLiveEvent<Unit?> = SingleLiveEvent()

    fun buildPaymentMethodItems(
        paymentMethods: List<PaymentMethodType>,
        lazy: Boolean,
    ): ArrayList<ActionItem> {
        var methods = paymentMethods
        // With the large Google Pay button configured and no payment result yet, Google Pay moves
        // to the end for lazy lists and to the front otherwise. For example, [A, GOOGLE_PAY, B]
        // becomes [A, B, GOOGLE_PAY] when lazy and [GOOGLE_PAY, A, B] when not.
        if (state.paymentConfig.googlePay?.showLargeButton == true &&
            state.paymentResult == null &&
            methods.contains(PaymentMethodType.GOOGLE_PAY)) {
            methods = methods.filter { it != PaymentMethodType.GOOGLE_PAY }
            if (lazy)
                methods += listOf(PaymentMethodType.GOOGLE_PAY)
            else
                methods = listOf(PaymentMethodType.GOOGLE_PAY) + methods
        }
        val items = buildList<ActionItem> {
            methods.filter { !it.isCreditCard }.forEach { type ->
                if (type == PaymentMethodType.BONCARD) {
                    val boncard = state.paymentConfig.boncard ?: BoncardConfig()
                    addAll(boncard.boncardTypes.map {
                        PaymentMethodItem(Resource(it.titleId), it.logo, null) {
                            state.paymentMethodType = type
                            state.boncardType = it
                            notifier.value = null
                        }
                    })
                } else if (state.paymentConfig.googlePay?.showLargeButton == true &&
                    type == PaymentMethodType.GOOGLE_PAY && state.paymentResult == null) {
                    add(GooglePayItem {
                        state.paymentMethodType = type
                        notifier.value = null
                    })
                } else {
                    add(PaymentMethodItem(type.titleText(), type.logo, null) {
                        state.paymentMethodType = type
                        notifier.value = null
                    })
                }
            }
        }.toMutableList()
        // The card item's index counts one item per method before the first card, except Boncard,
        // which counts as its number of types. For example, [BONCARD with 2 types, X, card] gives
        // index 3.
        val ccIndex = methods.indexOfFirst { it.isCreditCard }
        if (ccIndex >= 0) {
            val boncardCount = (state.paymentConfig.boncard ?: BoncardConfig()).boncardTypes.size
            val itemIndex = methods.take(ccIndex).sumOf {
                if (it == PaymentMethodType.BONCARD) boncardCount else 1
            }
            items.add(
                itemIndex,
                PaymentMethodItem(
                    Resource(state.paymentConfig.creditCardConfig.labelRes),
                    R.drawable.dtpl_generic_credit_card,
                    null
                ) {
                    // Selects the first card type in methods, not a specific card.
                    state.paymentMethodType = methods[ccIndex]
                    notifier.value = null
                }
            )
        }

        return ArrayList(items)
    }
}
