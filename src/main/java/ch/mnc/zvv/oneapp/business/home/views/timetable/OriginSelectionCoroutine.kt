/*
 * Handles picking a starting stop on the timetable screen. It stores the stop in the view model,
 * then reads the current destination to choose between asking the user for one and opening the
 * timetable with both stops.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.common.CommonHelper
import ch.mnc.zvv.oneapp.business.common.StopRequestType
import ch.mnc.zvv.oneapp.models.Stop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Sets the origin and either opens the timetable, if a destination is already set,
 * or starts the search for a destination.
 */
suspend fun selectOrigin(
    viewModel: TimetableViewModel,
    origin: Stop,
    showTimetableActivity: (origin: Stop?, destination: Stop?) -> Unit,
    searchDestination: ManagedActivityResultLauncher<Intent, ActivityResult>,
) {
    viewModel.originFlow.emit(origin)

    // On a state flow, first() returns the current value at once, so this reads the destination as
    // it is now.
    val destination = viewModel.destinationFlow.first()

    when (destination) {
        // With no destination yet, the origin stays in the flow so that a later destination can be
        // paired with it.
        null -> CommonHelper.launchRequest(searchDestination, StopRequestType.TIMETABLE_DESTINATION_REQUEST, null)
        else -> {
            // Clearing runs in its own coroutine on the view model's scope, so the timetable opens
            // with the stops already captured here and does not wait for the reset.
            viewModel.viewModelScope.launch {
                viewModel.originFlow.emit(null)
                viewModel.destinationFlow.emit(null)
            }

            showTimetableActivity(origin, destination)
        }
    }
}
