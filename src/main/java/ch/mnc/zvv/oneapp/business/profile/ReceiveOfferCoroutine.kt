/*
 * Saves a changed SwissPass-offer preference on the traveller, syncs the user profile, and then
 * always notifies the caller.
 */
package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.repository.UserProfileRepository
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import app.input.ContextDrawables

internal suspend fun receiveOfferCoroutine(
    value: Boolean,
    viewModel: TravellerViewModel,
    callback: () -> Unit
) {
    try {
        // An unchanged value skips both the save and the sync.
        if (value != viewModel.traveller.receiveOnSwisspassOffer) {
            val lazy6: Lazy<TravellerRepository> = viewModel.travellerRepositoryLazy
            val travellerRepository6: TravellerRepository = lazy6.value
            // The model is updated before saving, so the save and the later sync both see the new
            // value.
            viewModel.traveller.receiveOnSwisspassOffer = value
            travellerRepository6.saveTraveller(viewModel.traveller)
            val lazy: Lazy<UserProfileRepository> = viewModel.settingsRepositoryLazy
            val userProfileRepository: UserProfileRepository = lazy.value
            userProfileRepository.syncUserProfile()
        }
    } catch (e: Exception) {
        // Failures are ignored; the callback still runs below
    } finally {
       // This runs on every path, including a failed save, and the callback runs on the main
       // handler one second later.
       ContextDrawables.mainHandler().postDelayed({
           callback.invoke()
       }, 1000  /*delayMillis*/)
    }
}
