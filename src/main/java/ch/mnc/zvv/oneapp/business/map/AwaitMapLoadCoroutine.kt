/*
 * Clears the map-loaded state, waits for the map job, then reports readiness.
 */
package ch.mnc.zvv.oneapp.business.map

suspend fun MapActivity.awaitMapLoadCoroutine() {
    mapViewModel.mapLoaded.value = null
    loadMapJob.join()
    viewModelReady()
}
