package ch.mnc.zvv.oneapp.business.home

import android.app.Activity
import ch.mnc.zvv.oneapp.helpers.AnalyticsHelper
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import di.resolve

/**
 * The SwissPass login of the login screen. A successful login closes the screen with RESULT_OK,
 * so the screen that asked for the login goes on.
 */
internal suspend fun LoginActivity.loginWithSwissPass() {
    AnalyticsHelper.trackEvent("UserAction", "start swisspass login", mapOf("from" to onboardingSource))
    if (resolve<SwissPassSession>().prepareSession(this)) {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
