/*
 * For SwissPass mobile logins, fetches user info and stores it. On three error codes it retries
 * with doubling delays, and logs out once the delay exceeds 8 seconds.
 */
package ch.mnc.zvv.oneapp.helpers

import ch.mnc.zvv.oneapp.extensions.appScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

suspend fun SwissPassSession.forceLogoutRetry(aDelay: Long) {
	if (LoginStateHolder.loginState.value != LoginMethod.WITH_SWISSPASS_AND_SPM) {
		return
	}
	
	val response = loginClient.value.requestUserInfo()
	response.info?.let { info ->
		services.value.userInfo = info
		return
	}
	// Only these codes lead to a retry; any other error returns without logging out.
	when(response.errorCode) {
		30001,
		30002,
		30011 -> Unit // continue
		else -> return // break
	}
	
	if (aDelay > 8_000L) { // give up once the retry delay exceeds 8 seconds
		Timber.e("Force logout requested, response: errorCode: ${response.errorCode}, developerErrorMessage: ${response.message}, userErrorMessage: ${response.userErrorMessage}, userInfo: ${response.info}, json: ${response.details}")
		deactivateAndLogout()
		return
	}
	
	// continue if we have an error
	delay(aDelay)
	// Each retry is a new app-scope job. Starting at 1000 ms, the waits are 1000, 2000, 4000 and
	// 8000 ms, and a delay of 16000 triggers the logout.
	appScope.launch {
		forceLogoutRetry(aDelay * 2)
	}
}
