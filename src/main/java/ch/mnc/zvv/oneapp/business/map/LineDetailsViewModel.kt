/*
 * Holds the stop row models for one journey and drives their realtime position state. On init it
 * marks refreshing, builds one LineDetailsStopViewModel per journey stop on a background
 * coroutine, adds them to the list and clears refreshing. When a departure is given,
 * updateStopStates is posted to the main looper twice: at once, possibly before the list is
 * filled, and again after it is. onDestroy removes pending callbacks so no update runs afterwards.
 */
package ch.mnc.zvv.oneapp.business.map

import android.app.Application
import android.os.Handler
import android.os.Looper

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import ch.mnc.zvv.oneapp.api.hafas.DepartureElement
import ch.mnc.zvv.oneapp.api.hafas.JourneyDetailResponse
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.business.timetable.services.TimetableService
import ch.mnc.zvv.oneapp.extensions.CoroutineDispatchers
import ch.mnc.zvv.oneapp.extensions.ObservableValue
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.RealtimeVehiclePosition
import ch.mnc.zvv.oneapp.models.TripResponse

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent

class LineDetailsViewModel(
    application: Application,
    journeyDetailResponse: JourneyDetailResponse,
    stop: List<TripResponse.Stop>?,
    departure: DepartureElement?
) : AbstractViewModel(application), DefaultLifecycleObserver {

    private var loadJob: Job? = null

    private val stops = stop
    private val departure = departure
    private val timetableService: Lazy<TimetableService> =
        KoinJavaComponent.inject(TimetableService::class.java)

    val stopSelection = MutableLiveData<TripResponse.Stop?>()
    val positionSelection = MutableLiveData<RealtimeVehiclePosition>()

    val stopViewModels = MyObservableArrayList<LineDetailsStopViewModel>()
    val isNoteVisible = ObservableBoolean()
    val isRefreshing = ObservableBoolean()
    val containsLowFloor = departure?.containsLowFloor ?: false
    val noteMessage = departure?.noteMessage ?: ""
    val departureTimeText = ObservableValue("")
    val arrivalTimeText = ObservableValue("")

    /**
     * Created on first use; bound to the main looper so posted updates run on the UI thread.
     */
    private val handler = lazy { Handler(Looper.getMainLooper()) }
    private val positionUpdater = lazy { Runnable { updateStopStates() } }

    init {
        // Both posts go through this wrapper, so they share the same lazily created
        // positionUpdater.
        val updateTask = Runnable { positionUpdater.value.run() }

        // This first post can run before the background build finishes and then updates no rows or
        // only some.
        departure?.run {
            handler.value.post(updateTask)
        }

        isRefreshing.set(true)

        viewModelScope.launch(CoroutineDispatchers.background()) {
            val journeyStops = journeyDetailResponse.stops
            // Index 0 is the departure stop, and the last index is both arrival stop and terminus;
            // a single-stop journey makes that one stop all three.
            stopViewModels.addAll(
                journeyStops.mapIndexed { index, journeyStop ->
                    LineDetailsStopViewModel(
                        application,
                        index == 0,
                        index == journeyStops.lastIndex,
                        index == journeyStops.lastIndex,
                        journeyStop,
                        journeyDetailResponse
                    )
                }
            )
            // ObservableBoolean.set is called here from the background dispatcher.
            isRefreshing.set(false)
            departure?.run {
                handler.value.post(updateTask)
            }
        }
    }

    /**
     * Marks every row passed, then overwrites the last with completed. Because a LiveData keeps
     * only the latest postValue before dispatch, the last row ends up completed.
     */
    fun updateStopStates() {

        stopViewModels.forEach {
            it.positionState.postValue(RealtimeVehiclePosition.passed)
        }
        stopViewModels.lastOrNull()?.run {
            positionState.postValue(RealtimeVehiclePosition.completed)
        }
    }

    /**
     * The qualified super call selects AbstractViewModel's onDestroy, since both supertypes supply
     * one.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super<AbstractViewModel>.onDestroy(owner)
        loadJob?.cancel(null)
        // A null token removes every pending callback and message on this handler.
        handler.value.removeCallbacksAndMessages(null)
    }
}
