/*
 * Bundles an activity, a payment TransactionException and a URL map into a Runnable, so
 * PaymentUtils.handleTransactionError can run on whichever thread executes it.
 * PurchaseFailureContinuation posts it with runOnUiThread.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import ch.datatrans.payment.exception.TransactionException
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.helpers.PaymentUtils

class PaymentErrorTask(
    @JvmField val activity: BaseActivity,
    @JvmField val exception: TransactionException,
    @JvmField val urls: Map<String, String>,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            // The String map is copied into a new HashMap<String, Any?>, which is the value type
            // the handler call is given.
            0 -> PaymentUtils.handleTransactionError(activity, exception, HashMap<String, Any?>(urls))
            else -> PaymentUtils.handleTransactionError(activity, exception, HashMap<String, Any?>(urls))
        }
    }
}
