/*
 * Focus callback that turns focusing a stop field into a stop search. When the new state is
 * focused, it launches the given result launcher through CommonHelper.launchRequest with its
 * mode's request type and a null second argument. Losing focus does nothing, and the launcher's
 * result is handled wherever the launcher was registered.
 */
package ch.mnc.zvv.oneapp.business.talrivan.add

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.ui.focus.FocusState
import ch.mnc.zvv.oneapp.business.common.CommonHelper
import ch.mnc.zvv.oneapp.business.common.StopRequestType

/** Opens the stop search when the field gains focus: mode 0 origin, 1 via, others destination. */
class StopResultFocusHandler(
    private val stopResult: ManagedActivityResultLauncher<Pair<StopRequestType, Int?>, *>,
    private val mode: Int
) : (FocusState) -> Unit {
    override fun invoke(p1: FocusState) {
        when (mode) {
            0 -> {
                val launcher = stopResult
                // Only isFocused is checked, so every call with a focused state launches a new
                // request.
                if (p1.isFocused) {
                    CommonHelper.launchRequest(
                        launcher,
                        StopRequestType.TICKETSHOP_ORIGIN_REQUEST,
                        null
                    )
                }
            }

            1 -> {
                val launcher = stopResult
                if (p1.isFocused) {
                    CommonHelper.launchRequest(
                        launcher,
                        StopRequestType.TICKETSHOP_VIA1_REQUEST,
                        null
                    )
                }
            }

            else -> {
                // Any mode other than 0 and 1, not just 2, requests a destination stop.
                val launcher = stopResult
                if (p1.isFocused) {
                    CommonHelper.launchRequest(
                        launcher,
                        StopRequestType.TICKETSHOP_DESTINATION_REQUEST,
                        null
                    )
                }
            }
        }
    }
}
