/*
 * Builds a coroutine block that starts a payment transaction on the fragment's activity, with a
 * callback that refetches the fragment's payment method list.
 */
package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.helpers.PaymentUtils.startTransaction
import kotlinx.coroutines.CoroutineScope

internal fun startPaymentForm(fragment: ProductOptionsPaymentMethodsFragment): suspend CoroutineScope.() -> Unit = {
    startTransaction(fragment.requireActivity() as BaseActivity, false) {
        fragment.fetchPaymentMethodList()
    }
}
