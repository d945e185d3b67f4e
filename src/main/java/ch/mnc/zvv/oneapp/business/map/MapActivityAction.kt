/*
 * Bundles several map-screen actions and factories behind one no-argument function, chosen by an
 * integer kind. Kind 0 builds the options bottom sheet and hands it a kind-1 instance as its
 * action. Kind 1 applies the current preferences to the live map, and kind 2 opens the system
 * settings. Kinds 3 and 4, and every other value, build the realtime vehicle, mobility station and
 * bike station components on the activity's lifecycle scope.
 */
package ch.mnc.zvv.oneapp.business.map

import android.content.Intent
import android.provider.Settings
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.map.realtime.RealtimeVehicleCollector
import ch.mnc.zvv.oneapp.business.map.realtime.RealtimeVehicleMapManager
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import kotlinx.coroutines.launch

/**
 * Each instance is bound to one activity and one kind. The result type varies with kind, which is
 * why invoke returns Any and callers must cast it back.
 */
class MapActivityAction(
    private val activity: MapActivity,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> MapOptionsBottomSheet(
                activity.viewModel.preferences,
                MapActivityAction(activity, 1)
            )

            // Reads the preferences once and reconciles each layer this branch touches, either
            // refreshing it from the current camera or clearing it, so it can run again after any
            // toggle.
            1 -> {
                val realTimePref =
                    activity.viewModel.preferences
                val realTimeCollector =
                    activity.realtimeVehicleMapManager
                if (realTimePref.liveMapPref) {
                    // start the live map updates only once
                    if (realTimeCollector.refreshJob == null) {
                        // refreshJob serves as the running flag. The collector coroutine runs on
                        // the main context inside the manager's scope, and keeping the Job here is
                        // what lets the else branch cancel it.
                        realTimeCollector.refreshJob =
                            realTimeCollector.scope.launch(
                                CoroutineHelpers.getMainContext(),
                                block = { RealtimeVehicleCollector(realTimeCollector).collect() }
                            )
                    }
                } else {
                    // Markers are cleared and the job is cancelled and set back to null, so the
                    // null check above passes on a later switch back on; turning it off then on
                    // launches exactly one new collector.
                    realTimeCollector.clearRealtimeVehicleMarkers(false)
                    realTimeCollector.refreshJob?.cancel(null)
                    realTimeCollector.refreshJob = null
                }

                activity.viewModel.onMapOptionsChanged()

                // Disabled overlays are removed. The safe calls make this a no-op when an overlay
                // was never created, and enabled overlays are left untouched here.
                if (!realTimePref.tariffZonesPref) {
                    activity.tariffZonesOverlay?.remove()
                }
                if (!realTimePref.networkPref) {
                    activity.networkOverlay?.remove()
                }

                // Items are always cleared and re-added only when stops are on, so turning stops
                // off leaves the cluster manager empty when cluster() redraws below.
                activity.clusterManager.clearItems()

                if (realTimePref.stopsPref) {
                    activity.clusterManager.addItems(
                        activity.stopItems
                    )
                }

                activity.run {
                    // When enabled and the sharing layer is available, the layer gets the current
                    // visible bounds and zoom as if the camera had just moved. Otherwise its
                    // markers are cleared, which also happens when the preference is on but the
                    // layer is unavailable.
                    if (realTimePref.mobilityPref && viewModel.isSharingLayerAvailable()) {
                        mobilityStationLayer.onCameraChanged(
                            googleMap.projection.visibleRegion.latLngBounds,
                            googleMap.cameraPosition.zoom
                        )
                    }
                    else mobilityStationLayer.clearMarkers(false)
                }

                activity.run {
                    if (realTimePref.bikesPref && viewModel.isSharingLayerAvailable()) {
                        publibikeStationRenderer.onCameraChanged(
                            googleMap.projection.visibleRegion.latLngBounds,
                            googleMap.cameraPosition.zoom
                        )
                    }
                    else publibikeStationRenderer.clearMarkers(false)
                }

                // Runs after all item changes above, so the redraw reflects the final set of
                // stops.
                activity.clusterManager.cluster()

                activity.updateMapLayers()
                Unit
            }

            // startActivity returns Unit, which becomes this kind's result.
            2 -> activity.startActivity(Intent(Settings.ACTION_SETTINGS))
            // Any kind other than 0 to 4, negative values included, falls through to the bike
            // station renderer in the else branch.
            3 -> RealtimeVehicleMapManager(activity.lifecycleScope)
            4 -> MobilityStationLayer(activity.lifecycleScope)
            else -> PublibikeStationRenderer(activity.lifecycleScope)
        }
    }
}
