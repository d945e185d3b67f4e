package app.payment3

import androidx.annotation.StringRes
import ch.datatrans.payment.R

/** How the payment method list shows the credit cards: one entry under [labelRes]. */
class CreditCardConfig(@StringRes val labelRes: Int = R.string.datatrans_sdk_payment_method_credit_card)
