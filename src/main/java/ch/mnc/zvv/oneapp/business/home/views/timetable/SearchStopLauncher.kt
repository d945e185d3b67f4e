/*
 * Instances serve as parameterless click callbacks. Each call reads showLoading at that moment, so
 * the same instance blocks or allows the search as the state changes.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import ch.mnc.zvv.oneapp.business.common.CommonHelper
import ch.mnc.zvv.oneapp.business.common.StopRequestType

// Opens the stop search for the timetable origin (kind 0) or destination (any other kind),
// unless a loading state is shown.
class SearchStopLauncher(
    val showLoading: MutableState<Boolean>,
    val stopResult: ManagedActivityResultLauncher<Intent, ActivityResult>,
    val kind: Int
) : () -> Unit {

    /**
     * Both branches pass a null extra to launchRequest; kinds 1, 2 and -1 all fall to the
     * destination request.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                if (!showLoading.value) {
                    CommonHelper.launchRequest(stopResult, StopRequestType.TIMETABLE_ORIGIN_REQUEST, null)
                }
            }
            else -> {
                if (!showLoading.value) {
                    CommonHelper.launchRequest(stopResult, StopRequestType.TIMETABLE_DESTINATION_REQUEST, null)
                }
            }
        }
    }
}
