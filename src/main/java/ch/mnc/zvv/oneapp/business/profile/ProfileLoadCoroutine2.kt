/*
 * Suspends until the view model's subscription repository has synced the user profile.
 */
package ch.mnc.zvv.oneapp.business.profile

class ProfileLoadCoroutine2(private val viewModel: ProfileViewModel5) {

   suspend fun run() {
      val repository = viewModel.subscriptionRepository
      repository.syncUserProfile()
   }
}
