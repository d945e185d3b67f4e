package ch.mnc.zvv.oneapp.business.home

import android.app.Activity

/**
 * Opens the home screen; with a ticket uuid that ticket is shown in the drawer, and appRating asks
 * for an app review.
 */
fun HomeActivity.Companion.start(activity: Activity, ticketUuid: String? = null, appRating: Boolean = false) {
    HomeActivity.navigate(activity, uuid = ticketUuid, showAppReview = appRating)
}
