/*
 * Records an analytics event for a SwissPass login started from the profile, then has the tracker
 * prepare a session.
 */
package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.helpers.AnalyticsHelper

class SwissPassLoginCoroutine(private val activity: ProfileActivity) {
	suspend operator fun invoke() {
		AnalyticsHelper.trackEvent("UserAction", "start swisspass login", mapOf("from" to "profile"))
		activity.tracker.prepareSession(activity)
	}
}
