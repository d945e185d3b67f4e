/*
 * Turns clicks on the DCC option screen into view-model updates, using the action code fixed at
 * construction. Code 0 selects the first option and any code other than 0 or 1 selects the second,
 * always clearing the other. Code 1 posts a TransactionEvent pairing a RequestSettings, built from
 * DCC data, with the card details.
 */
package app.payment2

import android.view.View
import app.payment3.RequestSettings
import app.payment3.TransactionEvent
import ch.datatrans.payment.paymentmethods.Card

class PaymentClickListener(private val fragment: DccOptionController, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {

        when (action) {
            0 -> {

                fragment.viewModel.setFirstOptionSelected(true)
                fragment.viewModel.setSecondOptionSelected(false)
            }
            1 -> {

                // A null dccSelected counts as not selected, so the request then carries only the
                // merchant id.
                val isDccSelected = fragment.viewModel.dccSelected.value == true
                val model = fragment.viewModel
                // paymentMethodType and expiryDate must be set before this click, because the !!
                // operators throw NullPointerException if either is null.
                model.transactionEvent.postValue(
                    TransactionEvent(
                        if (isDccSelected) RequestSettings(
                            model.dccModel.amount.toString(),
                            model.dccModel.currency,
                            model.dccModel.rate,
                            model.dccModel.merchantId
                        ) else RequestSettings(null, null, null, model.dccModel.merchantId),
                        Card(
                            model.creditCardModel.paymentMethodType!!,
                            model.creditCardModel.number,
                            model.creditCardModel.expiryDate!!,
                            model.creditCardModel.securityCode
                        )
                    ),
                )

            }
            else -> {

                fragment.viewModel.setFirstOptionSelected(false)
                fragment.viewModel.setSecondOptionSelected(true)
            }
        }
    }
}
