/*
 * Runs the activity's map set-up from a suspending context.
 */
package ch.mnc.zvv.oneapp.business.map

suspend fun MapActivity.initMapCoroutine() {
    initMap()
}
