/*
 * Exposes the timetable's nearby-stops state and three event flows. When created, it starts two
 * collecting coroutines in viewModelScope, and both stop when the view model is cleared.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.home.views.common.NearbyStopsController
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class TimetableEventsViewModel(val viewModel: TimetableViewModel2) : ViewModel() {
    val commonState: NearbyStopsController = viewModel.commonState
    /**
     * Each flow replays its last value to a new collector and has no extra buffer, so an emit
     * suspends while a subscriber has not yet taken the previous value.
     */
    val refreshChannel = MutableSharedFlow<String>(1, 0, BufferOverflow.SUSPEND)
    val stopChannel = MutableSharedFlow<Int>(1, 0, BufferOverflow.SUSPEND)
    val reloadChannel = MutableSharedFlow<Boolean>(1, 0, BufferOverflow.SUSPEND)
    /**
     * mapState and cameraState are the controller's selectedStopFlow and loadingFlow themselves,
     * not copies.
     */
    val mapState = commonState.selectedStopFlow
    val cameraState = commonState.loadingFlow

    init {
        viewModelScope.launch { TimetableCollectionCoroutine(this@TimetableEventsViewModel).run() }
        viewModelScope.launch { StopCollectionCoroutine(this@TimetableEventsViewModel).run() }
    }
}
