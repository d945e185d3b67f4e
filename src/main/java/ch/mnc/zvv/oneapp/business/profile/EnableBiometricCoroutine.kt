package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.business.UserViewModel

/** After biometric login was switched on: syncs the user profile, as the settings screen does after a change. */
class EnableBiometricCoroutine(private val viewModel: UserViewModel) {
    suspend fun run() = viewModel.subscriptionRepository.syncUserProfile()
}
