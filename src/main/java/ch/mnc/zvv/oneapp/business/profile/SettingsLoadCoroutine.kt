/*
 * Syncs the user profile through the view model's subscriptionRepository.
 */
package ch.mnc.zvv.oneapp.business.profile

internal suspend fun settingsLoadCoroutine(viewModel: ProfileViewModel6) {
    viewModel.subscriptionRepository.syncUserProfile()
}
