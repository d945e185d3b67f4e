/*
 * Refreshes traveller data and runs the block on the activity only for non-anonymous users.
 */
package ch.mnc.zvv.oneapp.extensions

import android.app.Activity

suspend fun ch.mnc.zvv.oneapp.business.UserViewModel.runIfNotAnonymous(
	block: (Activity) -> Unit,
	activity: Activity)
{
    val mode = this.fetchTravellerData()
    if (mode != ch.mnc.zvv.oneapp.models.UserMode.ANONYMOUS)
        block(activity)
}
