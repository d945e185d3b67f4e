/*
 * Collects location state, debounced by five seconds, reporting each settled state and refreshing
 * the user's position unless it is an error.
 */
package ch.mnc.zvv.oneapp.business.map

import androidx.lifecycle.asFlow
import ch.mnc.zvv.oneapp.business.common.GeolocationActivity
import kotlinx.coroutines.flow.debounce

suspend fun MapActivity.observeStateWithTimeoutCoroutine() {
    viewModel.locationState.asFlow().debounce(5000).collect { state ->
        afterStateUpdate(state)
        if (state !is GeolocationActivity.State.Error) {
            updateUserPosition()
        }
    }
}
