package ch.mnc.zvv.oneapp.business.common

/**
 * Reloads the cached stop data and notifies the registered callbacks when data is present.
 */
internal suspend fun refreshStopDataCoroutine() {
    // measure start time
    val startTime = System.currentTimeMillis()
    // Load stop data
    val repository = CommonState.repository.value

    // Load stops.
    CommonState.tariffsList = repository.getAllStops()

    // Load tickets.
    CommonState.ticketsList = repository.stopDao.fetchTickets()

    // Load zones.
    CommonState.productsList = repository.stopDao.fetchZones()

    val endTime = System.currentTimeMillis()
    // measure end time

    if (CommonState.productsList.isNotEmpty()) {
        // The scope is refreshed and callbacks run only when zones were loaded; an empty zone list
        // skips both.
        CommonState.scope.refresh()
        for (callback in CommonState.cache.values) {
            callback()
        }
    }
}
