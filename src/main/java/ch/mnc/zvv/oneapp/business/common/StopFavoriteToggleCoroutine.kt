package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.models.Stop

/**
 * Passes the stop and the favourite toggle flag to [StopListViewModel.usedPlaceRepository].
 */
internal suspend fun StopListViewModel.runFavoriteToggle(
    stop: Stop,
    toggleFavorite: Boolean
) {
    // The flag is passed through unchanged; this function adds no logic of its own.
    usedPlaceRepository.registerStopUsage(stop, toggleFavorite)
}
