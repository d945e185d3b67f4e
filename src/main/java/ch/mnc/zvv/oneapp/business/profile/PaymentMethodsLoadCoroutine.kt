/*
 * Starts a payment transaction whose result reaches the activity's handleTransactionCallback.
 */
package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.helpers.PaymentUtils

suspend fun PaymentMethodsActivity.startPaymentMethodTransaction() {
    PaymentUtils.startTransaction(this, false, this::handleTransactionCallback)
}
