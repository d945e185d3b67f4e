/*
 * Suspending step that asks the shared nearby-stops controller to open the stop search from the
 * given activity, with the launcher that receives the search result.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import ch.mnc.zvv.oneapp.business.home.views.common.NearbyStopsController

suspend fun NearbyStationContinuation(
    commonState: NearbyStopsController,
    activity: Activity,
    onNearbyStationResult: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    commonState.openStopSearch(activity, onNearbyStationResult)
    return Unit
}
