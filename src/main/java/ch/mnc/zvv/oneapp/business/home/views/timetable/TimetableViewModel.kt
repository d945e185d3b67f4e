package ch.mnc.zvv.oneapp.business.home.views.timetable

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.common.StopRequestType
import ch.mnc.zvv.oneapp.business.common.services.LocationService
import ch.mnc.zvv.oneapp.models.Stop
import com.google.android.gms.maps.model.LatLng
import di.resolve
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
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

    /** The stop the tab's map shows: the origin found for the current location. */
    val selectedStop: StateFlow<Stop?> get() = originFlow

    /** The last location the service gave, for the map's centre while no stop is found. */
    val userLocation = MutableLiveData<LatLng?>()

    /** Fallback centre of the map, given as latitude then longitude. */
    val defaultLocation = LatLng(47.3781458, 8.5376768)

    init{
        viewModelScope.launch {
            try {
                val location = serviceLazy.value.requestLocation()
                userLocation.value = LatLng(location.latitude, location.longitude)
                val locationFlow = flowOf(location)
                // If the request fails, stopsFlow stays the constant false flow.
                @Suppress("UNCHECKED_CAST")
                stopsFlow = TimetableFlowMapper(locationFlow, 0) as Flow<Boolean> // emitter is updated
            }
            catch(ex:Exception){
            }
        }
    }

    companion object{
        /**
         * Looks up the stop for the current location and emits it to [TimetableViewModel.originFlow].
         */
        @JvmStatic
        suspend fun loadLocationOrigin(viewModel: TimetableViewModel){
            // Any failure or missing location leaves originFlow unchanged, so it stays null when
            // called from showTimetable.
            try{
                // Only the first location value is used; null ends the lookup without an origin.
                val location = viewModel.serviceLazy.value.requestLocation()

                val origin = viewModel.serviceLazy.value.lookupStopForLocation(location,StopRequestType.TIMETABLE_ORIGIN_REQUEST)
                viewModel.originFlow.emit(origin)
            }
            catch(ex:Exception){
            }
        }
    }
}
