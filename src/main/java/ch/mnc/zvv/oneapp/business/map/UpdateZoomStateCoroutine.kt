/*
 * Posts whether the zoom is below 16 to the map view model, and only when that value changes.
 */
package ch.mnc.zvv.oneapp.business.map

class UpdateZoomStateCoroutine(private val activity: MapActivity, private val zoom: Float) {
    operator fun invoke() {
        if (activity.mapViewModel().zoomState.value != zoom < 16) {
            activity.mapViewModel().zoomState.postValue(zoom < 16)
        }
    }
}
