/*
 * Holds every argument of the check-in panel and, each time it is invoked as a two-argument
 * function, passes them unchanged to AppHelpers.CicoCheckInPanel together with the Composer it
 * receives.
 */
package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.util.AppHelpers
import app.journey.CicoState

// Re-runs the check-in composable when its scope is recomposed.
class CicoCheckInContent (
    val state: CicoState,
    val closedFloatingActionButton: androidx.compose.foundation.gestures.O_2,
    val touchSlopPlusPeakHeight: Boolean,
    val maxProgress: Boolean,
    val firstRelease: Boolean,
    val progress: Float,
    val onCheckIn: () -> Unit,
    val onCheckOut: () -> Unit,
    val modifier: Modifier,
    changed: Int
) : Function2<Any, Any, Unit> {

    /**
     * p1 must be a Composer or the cast throws ClassCastException; p2 is not used.
     */
    override fun invoke(p1: Any, p2: Any) {
        AppHelpers.CicoCheckInPanel(
            state,
            closedFloatingActionButton,
            touchSlopPlusPeakHeight,
            maxProgress,
            firstRelease,
            progress,
            onCheckIn,
            onCheckOut,
            modifier,
            p1 as Composer,
            androidx.compose.runtime.s_2.W(49)
        )
    }
}
