package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.business.UserViewModel

/** After a main-user password was stored: syncs the user profile, as the settings screen does after a change. */
class EnablePasswordCoroutine(private val viewModel: UserViewModel) {
    suspend fun run() = viewModel.subscriptionRepository.syncUserProfile()
}
