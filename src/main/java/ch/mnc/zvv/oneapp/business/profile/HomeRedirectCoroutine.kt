/*
 * Checks the tracker session for the activity, then opens the home screen and finishes the
 * activity.
 */
package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.home.start

internal suspend fun homeRedirectCoroutine(activity: TestTasksActivity) {

    activity.tracker.isSessionValid(activity)



    HomeActivity.Companion.start(activity)
    activity.finish()
}
