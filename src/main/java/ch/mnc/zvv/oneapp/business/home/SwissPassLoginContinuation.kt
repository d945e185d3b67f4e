/*
 * Logs a SwissPass login start event tagged with the activity's onboarding source, has the
 * activity's tracker prepare a session, then finishes the activity.
 */
package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.helpers.AnalyticsHelper

/**
 * Continuation callback for SwissPass login flow.
 */
class SwissPassLoginContinuation(private val activity: LoginActivity) {

    suspend fun run() {
        val from = activity.onboardingSource
        AnalyticsHelper.trackEvent("UserAction", "start swisspass login", mapOf("from" to from))

        val tracker = activity.tracker
        tracker.prepareSession(activity)
        activity.finish()
    }
}
