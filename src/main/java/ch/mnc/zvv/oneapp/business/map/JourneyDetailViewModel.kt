/*
 * Holds the state of a journey detail view: its stop rows, loading and error flags, title texts
 * and the realtime vehicle position of each row. Construction launches JourneyDetailLoader on the
 * main context with the given response. If a departure was given, it also posts updatePositions to
 * the main looper. setJourneyLegs and updatePositions each overwrite the realtimePosition of every
 * row, and onDestroy cancels the load and drops pending posts.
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
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.business.timetable.services.LegFlowRepository
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.RealtimeVehiclePosition
import di.lazyResolve
import kotlinx.coroutines.Job
import ch.mnc.zvv.oneapp.models.TripResponse
import kotlinx.coroutines.launch

class JourneyDetailViewModel(
    application: Application,
    journeyDetailResponse: JourneyDetailResponse,
    val stops: List<Any?>,
    val departure: DepartureElement?
) : UserViewModel(application), DefaultLifecycleObserver {

    internal val legFlowRepository = lazyResolve(LegFlowRepository::class.java)

    val currentStop: MutableLiveData<Any?> = MutableLiveData()
    val nextStop: MutableLiveData<Any?> = MutableLiveData()
    /** The message shown when the journey detail cannot be loaded. */
    val errorMessageRes: MutableLiveData<Int?> = MutableLiveData()
    val journeyStops: MyObservableArrayList<JourneyStopViewModel> = MyObservableArrayList()
    val loadingVisible: ObservableBoolean = ObservableBoolean()
    val errorVisible: ObservableBoolean = ObservableBoolean()
    val initialized: ObservableBoolean = ObservableBoolean()
    /**
     * Without a departure there is no low-floor flag and no note, so these default to false and
     * the empty string.
     */
    val containsLowFloor: Boolean = departure?.containsLowFloor ?: false
    val note: String = departure?.noteMessage ?: ""
    val title: NonNullObservableField<String> = NonNullObservableField("")
    val subtitle: NonNullObservableField<String> = NonNullObservableField("")
    /**
     * Kept so that onDestroy can cancel a load that is still running.
     */
    private var loadJob: Job? = null
    /** Set from each loaded journey detail. */
    val hasMessages: ObservableBoolean = ObservableBoolean()
    val hasRealTimeNotes: ObservableBoolean = ObservableBoolean()
    @JvmField
    val journeyDetail: MutableLiveData<JourneyDetailResponse?> = MutableLiveData()
    /** The stop rows of the latest journey detail, for the map's detail panel. */
    val stopsData: MutableLiveData<List<JourneyStopViewModel>> = MutableLiveData()
    /** The stops the detail was opened for; those of them on the journey are shown selected. */
    val selectedStops: List<TripResponse.Stop?> get() = stops.filterIsInstance<TripResponse.Stop>()
    /** Collects the realtime progress of the shown journey; replaced with each new detail. */
    var legsJob: Job? = null
    /**
     * Created on first use; whatever is posted through it runs on the UI thread in a later turn of
     * the main looper.
     */
    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }
    val actionLazy by lazy {
        Runnable { updatePositions() }
    }

    init {
        // Posting delays updatePositions until after construction, when journeyStops may have been
        // filled, instead of running it now on the still empty list.
        val postedAction = Runnable { actionLazy.run() }
        if (departure != null) {
            mainHandler.post(postedAction)
        }
        initialized.set(true)

        // The loader receives this view model together with the response it is to show.
        loadJob = viewModelScope.launch(CoroutineHelpers.mainContext) {
            JourneyDetailLoader(this@JourneyDetailViewModel, journeyDetailResponse, getApplication()).invoke()
        }
    }

    fun updatePositions() {
        // With three stops, all three are first set to passed and the last is then overwritten
        // with completed; an empty list is left unchanged.
        journeyStops.forEach { it.realtimePosition.value = RealtimeVehiclePosition.passed }
        journeyStops.lastOrNull()?.realtimePosition?.value = RealtimeVehiclePosition.completed
    }

    /** Each stop derives its own place relative to the vehicle from the journey's position. */
    fun setJourneyLegs(position: RealtimeVehiclePosition?) {
        journeyStops.forEach { it.realtimePosition.value = position }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The supertype has to be named because DefaultLifecycleObserver also declares onDestroy.
        super<UserViewModel>.onDestroy(owner)
        loadJob?.cancel()
        // A null token removes every pending post, including an updatePositions that has not run
        // yet.
        mainHandler.removeCallbacksAndMessages(null)
    }
}
