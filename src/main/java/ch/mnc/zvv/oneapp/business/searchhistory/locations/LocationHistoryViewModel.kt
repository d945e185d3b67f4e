package ch.mnc.zvv.oneapp.business.searchhistory.locations

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import callbacks.CallbackDispatcher
import app.util.AppHelpers

import ch.mnc.zvv.oneapp.business.common.StopDistanceViewModel
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.repository.UsedPlaceRepository

/**
 * The recently used stops of the search history. The first stop picked becomes the origin, the
 * next one the destination of a new connection.
 */
class LocationHistoryViewModel(app: Application) : AndroidViewModel(app) {

    val repositoryLazy: Lazy<UsedPlaceRepository> = AppHelpers.lazyInject(UsedPlaceRepository::class.java)
    val originStop = MutableLiveData<Stop?>(null)
    val selectedStation = MutableLiveData<Stop?>(null)

    /** The stops in the order of their last use; a stop used more than once appears once. */
    val recentStops: LiveData<Set<Stop>> =
        repositoryLazy.value.observeRecentUsedPlaces().map { places -> places.map { it.stop }.toCollection(LinkedHashSet()) }

    @Suppress("UNCHECKED_CAST")
    val locations: LiveData<List<StopDistanceViewModel>> =
        recentStops.map(CallbackDispatcher(26, app, this)) as LiveData<List<StopDistanceViewModel>>

    @JvmField
    val headerVisible = MediatorLiveData<Boolean>().apply {
        addSource(locations) { value = it.isNotEmpty() }
    }

    /** Keeps the picked stop as the origin of the connection and records its use. */
    suspend fun setCurrentLocation(stop: Stop) {
        repositoryLazy.value.saveUsedPlace(stop)
        originStop.value = stop
    }
}
