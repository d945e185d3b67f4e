package ch.mnc.zvv.oneapp.business.home.views.timetable

import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.models.Stop
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Sets the destination, resolves the origin from the current location if none is set yet,
 * opens the timetable and afterwards clears the selection.
 */
suspend fun showTimetable(
    viewModel: TimetableViewModel,
    destination: Stop,
    showTimetableActivity: (Stop?, Stop?) -> Unit,
) {
    viewModel.destinationFlow.emit(destination)

    if (viewModel.originFlow.first() == null) {
        // Loading stays true only during the lookup, and is reset even when it fails, because
        // loadLocationOrigin catches its own exceptions.
        viewModel.loadingFlow.emit(true)
        TimetableViewModel.loadLocationOrigin(viewModel)
        viewModel.loadingFlow.emit(false)
    }

    // If no stop was found, nothing opens and the destination stays set.
    val currentOrigin = viewModel.originFlow.first() ?: return
    showTimetableActivity(currentOrigin, destination)

    // The selection is cleared only after a short delay
    delay(800)

    viewModel.viewModelScope.launch {
        viewModel.originFlow.emit(null)
        viewModel.destinationFlow.emit(null)
    }
}
