/*
 * Validates the session with the tracker, then starts observing the session state.
 */
package ch.mnc.zvv.oneapp.business.profile

class ProfileInitCoroutine(private val activity: ProfileActivity) {
	suspend operator fun invoke() {
		activity.tracker.isSessionValid(activity)
		activity.viewModel.observeSessionState()
	}
}
