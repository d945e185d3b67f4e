package app.paymentmethods

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import text.MessageText
import text.Resource

/** The method's name as the payment method list shows it. */
fun PaymentMethodType.titleText(): MessageText = Resource(title.resId)
