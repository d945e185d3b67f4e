/*
 * Rebuilds the journey detail state from one response: message flags, journeyDetail, the stop list
 * as JourneyStopViewModels, and a freshly started legs collection. JourneyDetailLoader calls it on
 * the main thread.
 */
package ch.mnc.zvv.oneapp.business.map

import android.app.Application
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.api.hafas.JourneyDetailResponse
import kotlinx.coroutines.launch

class JourneyDetailUpdater(
    private val viewModel: JourneyDetailViewModel,
    private val journeyDetailResponse: JourneyDetailResponse,
    private val application: Application
) {
    operator fun invoke() {
        val messages = journeyDetailResponse.messageList?.messages
        // A null message list and an empty one both count as no messages.
        viewModel.hasMessages.set(messages != null && messages.isNotEmpty())
        viewModel.hasRealTimeNotes.set(journeyDetailResponse.realTimeNotes.isNotEmpty())
        viewModel.journeyDetail.value = journeyDetailResponse

        val updatedJourneyStopViewModels = mutableListOf<JourneyStopViewModel>()
        // With no selection, the stop whose extId equals the departure's stopExtId is marked.
        // Otherwise stops are matched by name, so a selection of [A, null] marks every stop named
        // A.
        journeyDetailResponse.stops.forEachIndexed { index, stopInfo ->
            val isSelected =
                if (viewModel.selectedStops.isEmpty()) stopInfo.extId == viewModel.departure?.stopExtId
                else viewModel.selectedStops.any { it?.name == stopInfo.name }

            // The first and last flags come from the index, so a one-stop journey gets both set to
            // true.
            val journeyStopViewModel = JourneyStopViewModel(
                application,
                index == 0,
                index == journeyDetailResponse.stops.lastIndex,
                isSelected,
                stopInfo,
                journeyDetailResponse
            )
            updatedJourneyStopViewModels.add(journeyStopViewModel)
        }
        // journeyStops and stopsData receive the same list instance.
        viewModel.journeyStops.replaceAll(updatedJourneyStopViewModels)
        viewModel.stopsData.value = updatedJourneyStopViewModels

        if (journeyDetailResponse.tripIsOver) {
            viewModel.updatePositions()
        }

        // The previous job is cancelled first, so a flow from an older response stops feeding
        // setJourneyLegs before the new collector starts.
        viewModel.legsJob?.cancel()
        viewModel.legsJob = viewModel.viewModelScope.launch { JourneyLegsCollector(viewModel, journeyDetailResponse).invoke() }
    }
}
