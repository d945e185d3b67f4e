/*
 * Rebuilds the view model's visible stop list from its current stops and freshly fetched ones.
 */
package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.models.Stop

class StopSearchFilterCoroutine(
    private val viewModel: StopListViewModel,
    private val search: String,
    private val extraStops: List<Stop>
) {
    /**
     * For example, the search "bahn" keeps a favorite named "Zürich Bahnhof", because the word
     * "bahnhof" starts with it.
     */
    fun run() {
        // Favorites having a word in their name that starts with the search text
        val filteredStopsByFavorite = viewModel.currentStops.filter { stop ->
            stop.favoriteAt != null && stop.name
            .lowercase()
            .split(" ")
            .any { it.startsWith(search.lowercase()) }
        }.toMutableSet()
        // Current stops that share a searchId with any fetched stop are kept too.
        val filteredStopsByExtraStops = viewModel.currentStops.filter { stop ->
            extraStops
            .any { it.searchId == stop.searchId }
        }
        // The set drops entries that are equal and keeps insertion order: favorites first, then
        // matched current stops, then fetched stops.
        filteredStopsByFavorite.addAll(filteredStopsByExtraStops)
        filteredStopsByFavorite.addAll(extraStops)
        viewModel.stops.value = filteredStopsByFavorite.toList()
    }
}
