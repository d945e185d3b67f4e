/*
 * Searches a stop list that is loaded once, in the background, and offers nearby stops for a
 * location. Construction launches initialLoad, which runs SplitStopsLambda on the IO dispatcher.
 * loadNearbyStops and searchStopsRemote both join that job before touching the lateinit lists
 * originalStops and originalStopsPartitions. A search first matches whole words across all stops.
 * Only if that finds nothing does it run a bit-parallel fuzzy match, with one coroutine per
 * partition, and merge the partial results. Lower relevance ranks first, and nearby stops are
 * published through favorites, which onLocationChanged and startLocationUpdates then read.
 */
package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.extensions.businessService
import android.app.Application
import android.location.Location
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.CommonUtils
import ch.mnc.zvv.oneapp.extensions.GeoUtils
import ch.mnc.zvv.oneapp.extensions.StringUtils
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.UsedPlace
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import search.HighlightRange
import search.HighlightResult
import search.SearchState
import java.util.Locale
import kotlin.coroutines.coroutineContext
import kotlin.math.max
import kotlin.math.min

class StopSearchViewModel(
    application: Application,
    internal val request: StopRequestType,
) : StopListViewModel(application) {

    override val isLocationEnabled get() = request.isLocationEnabled()

    override fun getSearchText() = emptyMessage

    /**
     * Only the ZVV origin and home requests report offline; every other request type counts as
     * online.
     */
    override fun isOnline() = request !in listOf(StopRequestType.ZVV_ORIGIN_REQUEST, StopRequestType.HOME_REQUEST)

    /**
     * Publishes the first favorite, flagged as the current location, which after loadNearbyStops
     * is the nearest stop. When favorites is null or empty, the error string is posted instead.
     */
    override fun onLocationChanged(location: Location) {
        favorites.value?.firstOrNull()?.let {
            it.isCurrentLocation = true
            message.value = it
        } ?: run {
            errorMessage.value = R.string.error_stops
        }
    }

    override suspend fun loadNearbyStops(location: Location) {

        // Waits for the background load so that originalStops is initialized before it is read.
        initialLoad.join()

        // Distances are written into the shared Stop objects, so originalStops keeps the values
        // from the last location. The sorted list is cut to its first 25 entries, and then only
        // stops closer than 5000 m are kept. For example, 40 stops give the 25 nearest, of which
        // perhaps 9 lie within 5 km.
        favorites.value = originalStops.map {
            it.distance = GeoUtils.distanceMeters(location.latitude, location.longitude, it.latitude, it.longitude)
            it
        }.sortedBy { it.distance }.let { it.subList(min(it.size, 0), min(it.size, 25)) }
            .filter { it.distance != null && it.distance!! < 5000 }
    }

    /**
     * Returns null when the coroutine is cancelled partway through. A blank normalized pattern
     * returns the full unsorted list.
     */
    override suspend fun searchStopsRemote(searchPattern: String): List<Stop>? {
        initialLoad.join()

        val normalizedSearchPattern = StringUtils.normalizeForSearch(searchPattern)
        if (normalizedSearchPattern.isBlank()) {
            return originalStops
        }

        val filteredStops = mutableListOf<Stop>()
        val searchHelper = SearchState()
        searchHelper.searchPattern = normalizedSearchPattern
        // A pattern such as "park road" yields the terms ["park", "road"], and each must occur in
        // a name for the exact pass to accept it.
        searchHelper.searchWords = Regex("\\s+").split(normalizedSearchPattern)

        // Exact pass: a stop is kept only if every term occurs in its accent-free name.
        originalStops.forEach { stop ->
            if (!coroutineContext.isActive) return null

            val nameWithoutAccents = stop.nameWithoutAccents
            val occurrences = Array(searchHelper.searchWords.size) { -1 }
            val highlights = mutableListOf<HighlightRange>()
            var relevance = 0
            searchHelper.searchWords.forEachIndexed { index, term ->
                val result = nameWithoutAccents.indexOf(term, 0)
                occurrences[index] = result

                // The name is not matching if one of the terms is not found
                if (result == -1) {
                    // This label belongs to the outer loop over stops, so a missing term skips the
                    // whole stop and it is never added.
                    return@forEach
                }

                // A term preceded by a character at or above 'a' counts as mid-word and adds its
                // index. Otherwise it adds index - 100. For "park road", "park" at 0 gives -100
                // and "road" at 5, after a space, gives -95, a total of -195. "ark" at 1, after
                // 'p', would give +1.
                relevance += if (result != 0 && nameWithoutAccents[result - 1] >= 'a') {
                    // MIDDLE OF WORD
                    (0 + result)
                } else {
                    // BEGIN OF WORD
                    (-100 + result)
                }

                highlights += HighlightRange(occurrences[index], (occurrences[index] + term.length), term.length)
            }

            val suggestion = stop.copy()
            suggestion.result = HighlightResult(highlights, relevance.toDouble())
            filteredStops += suggestion
        }

        // The fuzzy fallback runs only when no exact match exists and the partition list holds
        // exactly partitionCount parts.
        if (filteredStops.isEmpty() && originalStopsPartitions.size == partitionCount) {
            searchHelper.searchPattern = normalizedSearchPattern

            // Bit mask of the positions of each pattern character, used by the fuzzy matcher
            val alphabet = HashMap<Char, Int>()
            val patternChars = normalizedSearchPattern.toCharArray()
            for (c in patternChars) {
                alphabet[c] = 0
            }
            var charIndex = 0
            for (c in patternChars) {
                // Each pattern character gets the bit for its position, counted from the right. In
                // "abc", a=4, b=2 and c=1, and a repeated character ORs its bits together, so in
                // "aba", a=5.
                alphabet[c] = alphabet[c]!! or (1 shl normalizedSearchPattern.length - charIndex - 1)
                charIndex++
            }
            searchHelper.scorer.alphabet = alphabet

            // A slot stays null if its job stops early on cancellation, which makes the merge loop
            // below return null.
            val resultPartitions = arrayOfNulls<List<Stop>>(partitionCount)
            val lambdas =
                (0 until partitionCount).map { partitionIndex ->
                    viewModelScope.launch(businessService.ioDispatcher) {
                        val localFilteredStops = mutableListOf<Stop>()

                        originalStopsPartitions[partitionIndex].forEach { stop ->
                            if (!isActive) return@launch

                            val nameWithoutAccents = stop.nameWithoutAccents
                            val searchName = searchHelper.searchPattern
                            // minScore starts at the scorer's threshold, so only candidates
                            // scoring at or below it can become bestLoc.
                            var minScore = searchHelper.scorer.Score_Threshold
                            var bestLoc = -1

                            // An exact occurrence of the whole pattern tightens minScore at zero
                            // errors before the fuzzy levels run.
                            var location = nameWithoutAccents.indexOf(searchName, 0)
                            if (location != -1) {
                                minScore = min(searchHelper.scorer.score(0, location, searchName), minScore)

                                location = nameWithoutAccents.lastIndexOf(searchName, searchName.length)
                                if (location != -1) {
                                    minScore = min(searchHelper.scorer.score(0, location, searchName), minScore)
                                }
                            }

                            // Do a fuzzy search.
                            val patternLen = searchName.length
                            var score = 0.0
                            val textLen = nameWithoutAccents.length
                            // binMid starts at the widest possible offset and shrinks level by
                            // level through the binary search below.
                            var binMid = patternLen + textLen
                            var lastRd = IntArray(0)
                            // The top bit of an rd value, for example 4 for a three-character
                            // pattern, marks the point where the whole pattern has been matched.
                            val patternMask = 1 shl patternLen - 1
                            for (d in 0 until patternLen) {
                                var binMin = 0
                                var binMax = binMid
                                // This narrows binMid to the largest offset at which score(d,
                                // offset) still stays within minScore.
                                while (binMin < binMid) {
                                    if (searchHelper.scorer
                                        .score(d, binMid, searchName) <= minScore
                                    ) {
                                        binMin = binMid
                                    } else {
                                        binMax = binMid
                                    }
                                    binMid = (binMax - binMin) / 2 + binMin
                                }

                                // Use the result from this iteration as the maximum for the next.
                                var start = max(1, 1 - binMid)
                                val finish = Math.min(binMid, textLen) + patternLen
                                // Two extra slots let rd[j + 1] be read at j == finish. The seed
                                // sets d low bits, allowing up to d errors at the right edge.
                                val rd = IntArray(finish + 2)
                                rd[finish + 1] = (1 shl d) - 1
                                for (j in finish downTo start) {
                                    // A character beyond the text, or one absent from the pattern,
                                    // contributes no bits.
                                    val charMatch: Int =
                                        if (nameWithoutAccents.length <= j - 1 || !searchHelper.scorer.alphabet.containsKey(
                                                nameWithoutAccents[j - 1],
                                            )
                                        ) {
                                            // Out of range.
                                            0
                                        } else {
                                            searchHelper.scorer.alphabet[nameWithoutAccents
                                                .get(j - 1,)]!!
                                        }
                                    if (d == 0) {
                                        // First pass: exact match.
                                        rd[j] = (rd[j + 1] shl 1 or 1) and charMatch
                                    } else {
                                        // Subsequent passes: fuzzy match.
                                        rd[j] = (rd[j + 1] shl 1 or 1) and charMatch or
                                            ((lastRd[j + 1] or lastRd[j]) shl 1) or 1 or lastRd[j + 1]
                                    }
                                    // A hit becomes bestLoc only if its score does not exceed the
                                    // best found so far.
                                    if (rd[j] and patternMask != 0) {
                                        val matchScore = searchHelper.scorer
                                            .score(d, j - 1, searchName)
                                        // This match will almost certainly be better than anything
                                        // previously found.
                                        // But by a slim margin it might be worse.  Check!
                                        if (matchScore <= minScore) {
                                            minScore = matchScore
                                            bestLoc = j - 1
                                            if (j - 1 <= 0) {
                                                break // Already passed loc, downhill from here on in.
                                            }
                                            // The loop bounds were fixed when the loop started, so this value is not read.
                                            start = max(1, 0 - (j - 1))
                                        }
                                    }
                                }
                                // No hope for a (better) match at greater error levels.
                                val levelScore = searchHelper.scorer.score(d + 1, 0, searchName)
                                score = max(levelScore, score)
                                if (levelScore > minScore) {
                                    break
                                }
                                // The next level's fuzzy step reads this row as lastRd.
                                lastRd = rd
                            }
                            // Build the highlighted result if a match was found.
                            val result = if (bestLoc != -1) {
                                // Highlights come from the space-separated pattern terms, each
                                // searched case-insensitively from where the previous one ended.
                                val localHighlights = mutableListOf<HighlightRange>()
                                var si = 0
                                val searchFix = searchHelper.searchPattern
                                val terms = searchFix.split(" ")
                                terms.forEach { term ->
                                    if (term.isBlank()) return@forEach
                                    val termIndex = nameWithoutAccents.lowercase(Locale.getDefault())
                                        .indexOf(term.lowercase(Locale.getDefault()), si)
                                    if (termIndex != -1) {
                                        si = (termIndex + term.length)
                                        localHighlights += HighlightRange(termIndex, si, term.length)
                                    }
                                }

                                // A name starting with the pattern's first character gets 0.1
                                // subtracted, which ranks it earlier.
                                val beginMatching = nameWithoutAccents.first() == searchFix.first()
                                val finalScore = (score - if (beginMatching) 0.1 else 0.0)
                                HighlightResult(localHighlights, finalScore)
                            } else {
                                null
                            }
                            if (result != null) {
                                val suggestion = stop.copy()
                                suggestion.result = result
                                // Duplicates by name are dropped only within this partition; equal
                                // names from different partitions can both appear.
                                if (!localFilteredStops.any { suggestion.name == it.name }) {
                                    localFilteredStops += suggestion
                                }
                            }
                        }
                        resultPartitions[partitionIndex] = localFilteredStops
                    }
                }

            // Jobs are joined in partition order, so merged results keep that order before the
            // final sort.
            for (partitionIndex in 0 until partitionCount) {
                lambdas[partitionIndex].join()
                val localFilteredStop = resultPartitions[partitionIndex] ?: return null
                filteredStops += localFilteredStop
            }
        }

        // Ascending sort, so begin-of-word and lower fuzzy scores come first.
        return filteredStops.sortedBy { it.result?.relevance }
    }

    override fun isFavorite(place: UsedPlace): Boolean {
        return request.isFavorite(place.stop)
    }

    /**
     * Nothing is started here; the current favorites, or an empty list, are copied into stops.
     */
    override fun startLocationUpdates() {
        stops.value = favorites.value ?: emptyList()
    }

    /**
     * This must equal the size of originalStopsPartitions, or the fuzzy search is skipped.
     */
    internal val partitionCount = 8
    private val emptyMessage = CommonUtils.getString(R.string.no_stops)
    lateinit var originalStops: List<Stop>
    lateinit var originalStopsPartitions: List<List<Stop>>
    /**
     * Property initializers run in declaration order, so partitionCount and emptyMessage are
     * already set when this job launches.
     */
    private val initialLoad = viewModelScope.launch(businessService.ioDispatcher) {
        SplitStopsLambda(this@StopSearchViewModel).invoke()
    }
}
