/*
 * Searches a preloaded list of stops, either by distance from a location or by the words of a text
 * query. The value of request's ordinal decides which of these two searches is offered. Loading
 * starts in a background coroutine as soon as the object is built, and both fetches join that job
 * first so the lateinit lists exist. Text search first keeps the stops whose name contains every
 * query word. Only when nothing matches and exactly eight partitions exist does it build
 * per-character bit masks and run searchPartition over the partitions in parallel.
 */
package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.extensions.businessService
import android.app.Application
import android.location.Location
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.normalizeText
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.UsedPlace
import androidx.lifecycle.viewModelScope
import geo.distanceInMeters
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import search.FlatPattern
import search.MatchRange
import search.SearchMatch
import search.SearchQuery
import kotlin.coroutines.coroutineContext

class NovaLocalSearchStopViewModel(application: Application, val request: SearchType) : AnySearchStopViewModel(application) {
    private lateinit var originalStops: List<Stop>
    private val partitionCount = 8
    private lateinit var originalStopsPartitions: List<List<Stop>>
    /**
     * Started on construction; fetchNearbyStops and fetchStopsByText join it before reading
     * originalStops or originalStopsPartitions.
     */
    private val searchJob2 = viewModelScope.launch(businessService.background) { loadOriginalStops() }

    override val isNearbyEnabled: Boolean
        get() = when (request.ordinal) {
            12, 13, 14, 15 -> false
            else -> true
        }

    override val isTextSearchEnabled: Boolean
        get() = when (request.ordinal) {
            2, 15 -> false
            else -> true
        }

    override fun searchNearby(location: Location) {
        (recentStops.value as List<Stop>?)?.firstOrNull()?.let {
            locationState.value = it.apply { currentLocation = true }
            return
        }
        errorState.value = R.string.generic_error
    }

    override suspend fun fetchNearbyStops(location: Location) {
        searchJob2.join()
        // Writes distance onto the shared stop objects, keeps the 25 nearest, then drops any at
        // 5000 m or more, so fewer than 25 may remain.
        recentStops.value = originalStops
            .map { stop -> stop.apply { distance = distanceInMeters(location.latitude, location.longitude, latitude, longitude) } }
            .sortedBy { stop -> stop.distance?.toDouble() }
            .take(25)
            .filter { stop -> (stop.distance ?: Int.MAX_VALUE) < 5000 }
    }

    override suspend fun fetchStopsByText(text: String): List<Stop>? {
        searchJob2.join()
        val textNormalized = normalizeText(text)
        if (textNormalized.isBlank()) {
            // A blank query returns every stop, unscored and unsorted.
            return originalStops
        }

        val result = mutableListOf<Stop>()
        val textArray = textNormalized.split("\\s+".toRegex())
        val query = SearchQuery().apply {
            this.text = textNormalized
            this.searchWords = textArray
        }
        System.currentTimeMillis()
        for (place in originalStops) {
            // A cancelled search returns null rather than a partial list.
            if (!coroutineContext.isActive) return null

            // A stop whose nameWithoutAccents is null throws here.
            val placeName = place.nameWithoutAccents!!

            val ranges = mutableListOf<MatchRange>()
            val foundWordPositions = IntArray(textArray.size) { -1 }
            var foundAll = true
            var clue = 0

            textArray.forEachIndexed { wordIndex, word ->
                val found = placeName.indexOf(word)
                foundWordPositions[wordIndex] = found
                if (found == -1) {
                    foundAll = false
                } else {
                    // A match at a word start (index 0, or after a character below 'a' such as a
                    // space) scores 100 lower; for example, "hb" found at index 7 in "zurich hb"
                    // adds -93 to clue.
                    val relevance = if (found == 0 || placeName[found - 1] < 'a') {
                        found - 100
                    } else {
                        found
                    }
                    clue += relevance
                    ranges.add(
                        MatchRange(
                            foundWordPositions[wordIndex],
                            foundWordPositions[wordIndex] + word.length,
                            word.length
                        )
                    )
                }
            }

            if (foundAll) {
                // The match data goes on a copy, so the stop in originalStops keeps no result.
                val newPlace = place.copy()
                newPlace.result = SearchMatch(ranges, clue)
                result.add(newPlace)
            }
        }
        System.currentTimeMillis()

        if (result.isNotEmpty()) {
            return result.sortedWith(StopComparator)
        }

        // fall back to a parallel search over the stop partitions
        if (originalStopsPartitions.size != partitionCount) {
            return result.sortedWith(StopComparator)
        }

        query.text = textNormalized
        val matchMap = hashMapOf<Char, Int>()
        textNormalized.toCharArray().forEach {
            matchMap[it] = 0
        }
        // Each character gets one bit per position where it occurs, with the highest bit for the
        // first position; for "aba", a gets 4 or 1 = 5 and b gets 2.
        textNormalized.toCharArray().forEachIndexed { index, c ->
            matchMap[c] = matchMap[c]!! or (1 shl (textNormalized.length - index - 1))
        }
        query.pattern.masks = matchMap
        System.currentTimeMillis()
        val currentSearch = arrayOfNulls<List<Stop>>(partitionCount)

        (0 until partitionCount).map { worker ->
            viewModelScope.async(businessService.background) {
                searchPartition(worker, query, currentSearch)
            }
        }.forEachIndexed { index, deferred ->
            deferred.await()
            currentSearch[index]?.let {
                result.addAll(it)
            } ?: return null
        }
        System.currentTimeMillis()
        return result.sortedWith(StopComparator)
    }

    override fun isPlaceSelectable(place: UsedPlace): Boolean {
        val selectedStop = place.stop
        return when (request.ordinal) {
            // Ordinals 12 to 14 also accept isZpass stops; every other ordinal needs isZvv.
            12, 13, 14 -> selectedStop.isZvv || selectedStop.isZpass
            else -> selectedStop.isZvv
        }
    }

    override fun publishRecentStops() {
        // Publishes the recent stops, or an empty list when there are none.
        stopResults.value = recentStops.value as List<Stop>? ?: listOf()
    }
}
