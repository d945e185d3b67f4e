package app.paymentselection

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Lets one tap in the payment method list start a payment: the first click claims the guard and
 * later clicks are ignored until the selection screen resumes and clears it.
 */
object SessionGuard {
    @JvmField
    val claimed = AtomicBoolean(false)
}
