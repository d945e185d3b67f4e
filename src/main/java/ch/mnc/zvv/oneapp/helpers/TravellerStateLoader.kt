/*
 * Loads the main traveller, publishes the applicable login method, then starts the state collector
 * on the main dispatcher.
 */
package ch.mnc.zvv.oneapp.helpers

import ch.mnc.zvv.oneapp.extensions.appScope
import kotlinx.coroutines.launch

suspend fun SwissPassSession.loadTravellerState() {
	System.currentTimeMillis()
	
	mobileClient.value.automaticallyAdjustBrightness = false
	System.currentTimeMillis()

	traveller = repository.value.findMainTraveller()
	LoginStateHolder.loginState.postValue(
		when {
			// Order matters: SwissPass mobile availability wins over a stored technical id, which
			// wins over no SwissPass.
			mobileClient.value.isSwissPassMobileAvailable() -> LoginMethod.WITH_SWISSPASS_AND_SPM
			traveller?.technicalId != null -> LoginMethod.WITH_SWISSPASS_NO_SPM
			else -> LoginMethod.WITHOUT_SWISSPASS
		}
	)
	// launch returns at once, and collection continues in the app scope after this function ends.
	appScope.launch(dispatchers.value.main) {
		this@loadTravellerState.stateCollector()
	}
}
