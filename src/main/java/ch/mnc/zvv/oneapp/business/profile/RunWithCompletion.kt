/*
 * Removes invalid payment methods through the repository cast to its implementation, then calls
 * completion; a failure in either step skips completion.
 */
package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl

suspend fun ProfileViewModel2.deleteExpiredPaymentMethods(completion: () -> Unit) {
    (appConfigRepository as PaymentMethodRepositoryImpl)
        .removeInvalidPaymentMethods()
    completion()
}
