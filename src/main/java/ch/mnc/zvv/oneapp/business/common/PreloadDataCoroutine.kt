/*
 * Clears the stored payment methods, then syncs the user profile. The cast throws
 * ClassCastException unless the repository is a PaymentMethodRepositoryImpl.
 */
package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl

class PreloadDataCoroutine(private val activity: PreorderBaseActivity) {

    suspend operator fun invoke() {

        (activity.viewModel.appConfigRepository as PaymentMethodRepositoryImpl).deleteAllPaymentMethods()

        activity.viewModel.subscriptionRepository.syncUserProfile()

    }
}
