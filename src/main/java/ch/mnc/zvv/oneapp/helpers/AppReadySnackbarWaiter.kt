/*
 * Polls every two seconds until the app is no longer paused, then posts the welcome snackbar
 * event.
 */
package ch.mnc.zvv.oneapp.helpers

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.App
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus

suspend fun SwissPassSession.waitForAppReady() {
	while (App.isPaused) {
		delay(2_000L)
	}
	EventBus.getDefault().post(SnackbarRessourceIdEvent(R.string.welcome))
}
