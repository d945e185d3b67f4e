/*
 * Turns the check-in/out slider's resting position into a check-in or check-out action. It acts
 * only when the slider is not animating and the current CheckInState makes the move a real change
 * of state.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.runtime.State
import ch.mnc.zvv.oneapp.business.cico.CheckInState

private suspend fun checkInOutSlider(sliderState: AnchoredDraggableState<StopKind>,
                                     state: State<CheckInState>,
                                     onCheckIn: () -> Unit,
                                     onCheckOut: () -> Unit) {
    // A running animation means the slider has not come to rest, so nothing fires until a later
    // call finds it settled.
    val succeeded = !sliderState.isAnimationRunning
    if (succeeded) {
        when (sliderState.currentValue) {
            StopKind.End -> {
                // Reaching End checks in only from CHECKED_OUT, so calling again at End in any
                // other state does nothing; Start mirrors this for check-out.
                if (state.value == CheckInState.CHECKED_OUT) {
                    onCheckIn()
                }
            }
            StopKind.Start -> {
                if (state.value == CheckInState.CHECKED_IN) {
                    onCheckOut()
                }
            }
        }
    }
}
