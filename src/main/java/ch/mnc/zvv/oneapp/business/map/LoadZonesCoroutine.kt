package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.business.talrivan.detail.views.CallbackDispatcher
import ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter
import ch.mnc.zvv.oneapp.business.timetable.DistanceRadius
import ch.mnc.zvv.oneapp.business.timetable.ZonesMapOverlay
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * Loads the zones and shows them as a [ZonesMapOverlay] on the map.
 *
 * Any existing overlay is cleared first and the loading dialog is dismissed
 * afterwards. The work runs while holding [MapActivity.progressGate].
 */
suspend fun MapActivity.loadZones(filter: MapZonesFilter) {
    progressGate.acquire()

    // The finally releases the gate on every exit, including throwables the inner catch does not
    // take.
    try {

        try {

            delay(1000)

            val response = viewModel.zonesRepository.fetchZones()

            // A null response leaves the current overlay in place and the loading dialog open.
            response?.let {
                // The old overlay is removed before it is replaced, so two never show at once.
                zonesOverlay?.let {
                    it.overlayData.removeLayerFromMap()
                    it.showLayersForZoom(DistanceRadius.Nothing)
                }
                zonesOverlay = ZonesMapOverlay(
                    WeakReference(map),
                    resources.displayMetrics,
                    it,
                    when(filter) {
                        is MapZonesFilter.Filtered -> CallbackDispatcher(
                            filter,
                            10)
                        else -> null
                    }
                )
                zonesOverlay!!.refreshZoomLayers()
                loadingDialog?.dismiss()
            }
        } catch (e: Exception) {
            // Errors are logged and not rethrown; the dialog is still dismissed.
            Timber.a("got error $e")
            loadingDialog?.dismiss()
        }

    } finally {
        progressGate.release()
    }
}
