/*
 * Loads the traveller for the given login method and passes the view model's onTravellerLoaded as
 * the callback.
 */
package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.helpers.LoginMethod

class ProfileSelectionCoroutine(private val activity: ProfileActivity, private val event: LoginMethod) {
	suspend operator fun invoke() {
		val viewModel = activity.viewModel
		viewModel.loadTraveller(event) { viewModel.onTravellerLoaded() }
	}
}
