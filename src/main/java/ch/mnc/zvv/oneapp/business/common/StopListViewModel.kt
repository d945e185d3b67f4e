package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import android.location.Location
import android.text.TextUtils
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoActionLambda
import ch.mnc.zvv.oneapp.helpers.TextChangedListener
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.UsedPlace
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.context.AppUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import ch.mnc.zvv.oneapp.repository.UsedPlaceRepository

abstract class StopListViewModel(app: Application) : UserViewModel(app) {
    // Query and cached data
    @JvmField
    val query = ObservableField<String>()
    @JvmField
    internal val networkAvailable = lazy(CicoActionLambda(this, 4))
    val events = MutableSharedFlow<Any>()
    @JvmField
    val stops = MutableLiveData<List<Stop>>(emptyList())
    val results = MutableLiveData<List<Stop>>()
    @JvmField
    val loading = MutableLiveData(false)
    @JvmField
    internal val busy = MutableLiveData(false)
    val favorites = MutableLiveData<List<Stop>>(emptyList())
    val message = MutableLiveData<Stop>()
    val errorMessage = MutableLiveData<Int>()
    /** True while a location or nearby search runs; the screen shows its loading dialog. */
    val searching = MutableLiveData(false)
    val showSearching = MutableLiveData(false)
    /** The loading flag of a stop being picked; the screen shows its loading dialog meanwhile. */
    val isLoading get() = searching
    private var searchJob: Job? = null
    @JvmField
    val textChangedListener = TextChangedListener { text ->
        // The previous search is cancelled on every text change, so the newest text wins.
        searchJob?.cancel()
        query.set(text.toString())
        searchStops()
    }
    internal val recentAndFavorites =
        AppUtils.mergeLiveData(
            I().getAll(),
            I().getFavoritesAsLiveData(),
            { recent: List<UsedPlace>, favorites: List<UsedPlace> -> favorites + recent }
        )
    internal var currentStops = setOf<Stop>()
    internal var searchIds = setOf<String>()

    abstract fun onLocationChanged(location: Location)

    /** A location arrived for a current-location search. */
    fun onLocationFound(location: Location) = onLocationChanged(location)

    abstract fun isOnline(): Boolean

    abstract val isLocationEnabled: Boolean

    abstract fun getSearchText(): String

    /**
     * An empty or null query shows the current favourite or recent stops without a network call.
     * Any other text starts a remote search on the IO dispatcher.
     */
    internal fun searchStops() {
        if (TextUtils.isEmpty(query.get())) {
            stops.value = currentStops.toList()
        } else {
            // The query is read once here, so the coroutine searches the text present at launch
            // even if the field changes afterwards.
            val myQuery = query.get() as String

            searchJob = viewModelScope.launch(Dispatchers.IO) {
                SearchStopsCoroutine(this@StopListViewModel, myQuery).run()
            }
        }
    }

    internal abstract suspend fun searchStopsRemote(myQuery: String): List<Stop>?

    internal abstract fun startLocationUpdates()

    internal abstract suspend fun loadNearbyStops(location: Location)

    fun updateRecentAndFavorites(recentAndFavorites: List<UsedPlace>) {
        (networkAvailable.value as MutableLiveData<Boolean>).value = isOnline()
        // Only places accepted by isFavorite are kept. Their Stop objects are modified in place
        // with the place's favoriteAt and lastUsed before being collected, and the set drops equal
        // stops.
        currentStops = recentAndFavorites
            .filter { isFavorite(it) }
            .map { place ->
                place.stop.apply {
                    favoriteAt = place.favoriteAt
                    lastUsed = place.lastUsed
                }
            }
            .toSet()
        // Search ids come from every place, not only the filtered ones, and null ids are skipped.
        searchIds = recentAndFavorites.mapNotNull { it.stop.searchId }.toSet()
        // When offline nothing is searched. A Unit event is emitted on the events flow instead.
        if (isOnline()) {
            searchStops()
        } else {
            viewModelScope.launch {
                events.emit(Unit)
            }
        }
    }

    protected abstract fun isFavorite(place: UsedPlace): Boolean

    fun toggleFavorite(stop: Stop, set: Boolean) {
        viewModelScope.launch {
            I().toggleFavorite(stop, set)
        }
    }

    /** The picked [stop] is stored as used, or with [favorite] as a favourite (see toggleFavorite). */
    fun selectStop(stop: Stop, favorite: Boolean) = toggleFavorite(stop, favorite)

    /**
     * A stop of a given location type (stop, address, point of interest) is stored as used off the
     * main thread; then, on the main thread, loading ends and [onSelected] gets true.
     */
    suspend fun refineStop(activity: SearchStopActivity, stop: Stop, onSelected: (Boolean) -> Unit) {
        I().select(stop)
        withContext(Dispatchers.Main) {
            isLoading.value = false
            if (!activity.isFinishing) onSelected(true)
        }
    }

    /** The used-place repository of [UserViewModel]. */
    internal fun I(): UsedPlaceRepository = locationRepository

    internal val usedPlaceRepository: UsedPlaceRepository get() = I()

    @JvmName("usedPlaceRepositoryOf")
    internal fun getUsedPlaceRepository(): UsedPlaceRepository = I()

    companion object {
        const val INITIAL_STATE = 0
    }
}

/** Favourite or recently used places (two months back). */
internal fun UsedPlaceRepository.getAll(): LiveData<List<UsedPlace>> = observeRecentUsedPlaces()

/** The favourites among the places of [getAll]. */
internal fun UsedPlaceRepository.getFavoritesAsLiveData(): LiveData<List<UsedPlace>> =
    observeRecentUsedPlaces().map { places -> places.filter { it.favoriteAt != null } }

/** With [set] the stop's favourite state is toggled; without it the stop is marked as used now. */
internal suspend fun UsedPlaceRepository.toggleFavorite(stop: Stop, set: Boolean) = registerStopUsage(stop, set)

/** The chosen stop is marked as used now; no stop (null) changes nothing. */
internal suspend fun UsedPlaceRepository.select(stop: Stop?) {
    if (stop != null) registerStopUsage(stop, false)
}
