/*
 * Fetches payment methods, then recomputes the empty flag, passing false so the stale-balance
 * refresh is skipped.
 */
package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl

internal suspend fun ProfileViewModel6.refreshProfileCoroutine2() {
    val repository = appConfigRepository as PaymentMethodRepositoryImpl
    repository.fetchPaymentMethods()
    checkPaymentMethodsEmpty(false)
}
