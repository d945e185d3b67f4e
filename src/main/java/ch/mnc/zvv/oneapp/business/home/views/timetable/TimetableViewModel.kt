package ch.mnc.zvv.oneapp.business.home.views.timetable

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.common.StopRequestType
import ch.mnc.zvv.oneapp.business.common.services.LocationService
import ch.mnc.zvv.oneapp.models.Stop
import di.resolve
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class TimetableViewModel : ViewModel() {
    val serviceLazy = resolve(LocationService::class.java)

    val originFlow=MutableStateFlow<Stop?>(null)
    val destinationFlow=MutableStateFlow<Stop?>(null)
    val loadingFlow=MutableStateFlow(false)

    /**
     * This starts as a constant false flow. Code that took this value before it is replaced keeps
     * collecting the old flow.
     */
    var stopsFlow: Flow<Boolean> =MutableStateFlow(false) // emitter is updated

    init{
        viewModelScope.launch {
            try {
                val locationFlow = serviceLazy.value.requestLocation()
                // If the request fails, stopsFlow stays the constant false flow.
                stopsFlow = TimetableFlowMapper(locationFlow, 0) // emitter is updated
            }
            catch(ex:Exception){
            }
        }
    }

    companion object{
        /**
         * Looks up the stop for the current location and emits it to [TimetableViewModel.originFlow].
         */
        suspend fun loadLocationOrigin(viewModel: TimetableViewModel){
            // Any failure or missing location leaves originFlow unchanged, so it stays null when
            // called from showTimetable.
            try{
                // Only the first location value is used; null ends the lookup without an origin.
                val location = viewModel.serviceLazy.value.requestLocation().first() ?: return

                val origin = viewModel.serviceLazy.value.lookupStopForLocation(location,StopRequestType.TIMETABLE_ORIGIN_REQUEST)
                viewModel.originFlow.emit(origin)
            }
            catch(ex:Exception){
            }
        }
    }
}
