package ch.mnc.zvv.oneapp.business.profile

import app.offer.OfferUtils
import ch.mnc.zvv.oneapp.R
import timber.log.Timber

class LoggedInUserCheckCoroutine(private val activity: ProfileActivity) {
	suspend operator fun invoke() {
		// Refresh the view model data
		activity.viewModel.observeSessionState()

		// Display a dialog in case the user ID went missing
		if (activity.viewModel.isUserIdMissing()) {
			OfferUtils.showMessageDialogWithResource(activity = activity, message = R.string.profile_traveller_error_body)
			// The log is written at assert level and names the traveller whose user ID was lost.
			Timber.e("The traveller ${activity.viewModel.phoneNumberState.value?.fullname} has been logged in but the userId seems to have been overwritten and lost")
			// The session is checked again after the missing user ID has been reported.
			activity.tracker.isSessionValid(activity)
		}
	}
}
