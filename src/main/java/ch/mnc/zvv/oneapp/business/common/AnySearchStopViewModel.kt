package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.extensions.businessService
import android.app.Application
import android.location.Location
import android.text.TextUtils
import androidx.databinding.ObservableField
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.helpers.SearchDebouncer
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.UsedPlace
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

abstract class AnySearchStopViewModel(app: Application) : AbstractViewModel(app) {

	/**
	 * The text currently being searched.
	 */
	val queryText = ObservableField<String>()

	/**
	 * Whether stops can be searched by text.
	 **/
	val searchEnabledLive by lazy { MutableLiveData(isTextSearchEnabled) }

	private var searchActive = false

	/**
	 * The job which is currently searching the field text.
	 */
	private var searchJob: Job? = null

	val searchEvents: MutableSharedFlow<Any> = MutableSharedFlow()

	/**
	 * The current stops. May be favorites or recents.
	 */
	var currentStops = emptySet<Stop>()

	/**
	 * The search ids of the recent and favorite stops.
	 */
	var searchIds = emptySet<String>()

	val uiState : MediatorLiveData<*>

	init
	{
		uiState = com.ralderel.sdk.core.internal.utils.s_2.q(settingsRepository.favorites, settingsRepository.recents, SearchUiStateMapper)
	}


	/**
	 * The current stops.
	 */
	val stopResults = MutableLiveData<List<Stop>>(emptyList())

	val errorState = MutableLiveData<Boolean>()

	val emptyState = MutableLiveData<Boolean>(false)

	/**
	 * Toggle UI loading state.
	 */
	val loadingState = MutableLiveData<Boolean>(false)

	/**
	 * Recent stops.
	 */
	val recentStops = MutableLiveData<List<Stop>>(emptyList())

	val locationState = MutableLiveData<Boolean>()

	/**
	 * Whether stops can be searched nearby.
	 */
	abstract val isNearbyEnabled: Boolean

	/**
	 * Whether stops can be searched by text.
	 */
	abstract val isTextSearchEnabled: Boolean

	/**
	 * Shows the stored stops or starts a text search for [queryText].
	 */
	fun updateSearchResults()
	{
		// A null or empty query shows the stored favorites and recents instead of searching.
		if(TextUtils.isEmpty(queryText.get()))
		{
			stopResults.value = currentStops.toList()
		}
		else
		{
			// Not null here because isEmpty returned false; read once so the search uses the text
			// as it was when launched.
			val text = queryText.get()!!
			searchJob = viewModelScope.launch(businessService.background) {
				fetchStopsByText(text)
			}
		}
	}

	/**
	 * Fetch text search results for the given [text].
	 */
	abstract suspend fun fetchStopsByText(text: String): List<Stop>?

	/**
	 * Initiate a nearby stops search with the given [location].
	 */
	abstract fun searchNearby(location: Location)

	/**
	 * Fetch nearby stops at the given [location].
	 */
	abstract suspend fun fetchNearbyStops(location: Location)

	/**
	 * Whether a [place] is selectable.
	 */
	abstract fun isPlaceSelectable(place: UsedPlace): Boolean

	/**
	 * Show the recent stops in [stopResults].
	 */
	abstract fun publishRecentStops()

	val searchDebouncer = SearchDebouncer { updateSearchResults() }

	/**
	 * Update the lists of UI lists with recent stops and favorites from [recentAndFavorites].
	 */
	fun updateRecentAndFavorites(recentAndFavorites: List<UsedPlace>) {
		// Refreshed because the lazy init only captured isTextSearchEnabled once.
		searchEnabledLive.value = isTextSearchEnabled
		// Only selectable places are kept; favorite and last-used data are written onto each
		// place's own Stop, and the set drops duplicates.
		val trips = recentAndFavorites.filter { isPlaceSelectable(it) }
			.map {
				val stop = it.stop
				stop.favoriteAt = it.favoriteAt
				stop.lastUsed = it.lastUsed
				stop
			}.toSet()
		currentStops = trips
		// Built from all places, including unselectable ones, so later search results can be
		// checked against every recent or favorite stop.
		searchIds = recentAndFavorites
			.mapNotNull { it.stop.searchId }
			.toSet()

		// Without text search, the recent stops are published instead.
		if (isTextSearchEnabled)
			updateSearchResults()
		else
			viewModelScope.launch {
				publishRecentStops()
			}
	}

	/**
	 * Marks [stop] as favorite or not based on [newValue].
	 */
	fun toggleFavorite(stop: Stop, newValue: Boolean) {
		viewModelScope.launch { toggleFavoriteStop(stop, newValue) }
	}

}
