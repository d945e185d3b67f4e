package io.sentry.config

import app.payment3.PaymentState

/**
 * The payment flow's shared holder: [b] is the payment state of the screen whose view model was
 * created last and [a_3] that screen's kind (1 bridge, 2 card payment, 3 PayPal, 4 Klarna,
 * 5 Melrivel, 7 MobilePay), 0 while none was. A screen's view model factory reuses [b] only when
 * [a_3] is its own kind, and takes a fresh state from the transaction registry otherwise.
 */
object a_2 {
    @JvmField
    var b: PaymentState? = null

    @JvmField
    var a_3: Int = 0
}
