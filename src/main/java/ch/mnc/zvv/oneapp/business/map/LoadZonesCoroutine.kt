package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.business.talrivan.detail.views.CallbackDispatcher
import ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter
import ch.mnc.zvv.oneapp.business.timetable.DistanceRadius
import ch.mnc.zvv.oneapp.business.timetable.ZonesMapOverlay
import ch.mnc.zvv.oneapp.repository.ZoneDataFetcher
import ch.mnc.zvv.oneapp.repository.ZonesHolder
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
                        is MapZonesFilter.Filtered -> { zone: String -> zone.toIntOrNull()?.let { CallbackDispatcher(
                            filter,
                            10)(it) } == true }
                        else -> null
                    }
                )
                zonesOverlay!!.refreshZoomLayers()
                loadingDialog?.dismiss()
            }
        } catch (e: Exception) {
            // Errors are logged and not rethrown; the dialog is still dismissed.
            Timber.e("got error $e")
            loadingDialog?.dismiss()
        }

    } finally {
        progressGate.release()
    }
}

/** The zones, fetched once into the holder and kept there. */
private suspend fun ZonesHolder.fetchZones() = ZoneDataFetcher(this).fetch()

/** The overlay's zone polygons; its point layers go with showLayersForZoom(Nothing). */
private val ZonesMapOverlay.overlayData get() = polygonLayer
