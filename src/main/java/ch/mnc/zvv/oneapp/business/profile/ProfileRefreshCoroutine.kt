/*
 * Suspends while the subscription repository synchronises the user profile again.
 */
package ch.mnc.zvv.oneapp.business.profile

class ProfileRefreshCoroutine(private val viewModel: ProfileViewModel5) {

   suspend fun run() {
      val repository = viewModel.subscriptionRepository
      repository.syncUserProfile()
   }
}
