/*
 * Handles values emitted to MapActivity's observers and routes each one, by its action code, to
 * the matching activity update. These updates cover the error dialog, zones, trip results,
 * messages, trip endpoints, departure details, map mode, new stops and stop selection. Any code
 * not listed closes the screen. Each branch casts the value to the type its code expects. For
 * codes 1, 2, 4, 5 and 9, a null value does nothing.
 */
package ch.mnc.zvv.oneapp.business.map

import android.view.View
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.api.hafas.DepartureElement
import ch.mnc.zvv.oneapp.api.hafas.toSimpleStop
import ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter
import ch.mnc.zvv.oneapp.extensions.mainDispatcher
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.business.map.models.StopItem
import app.offer.OfferUtils.showErrorDialog
import dialogs.showMessage
import kotlinx.coroutines.launch

/** Observer callbacks of [MapActivity]; [action] selects which observed value is handled. */
class MapActionCallback(private val activity: MapActivity, private val action: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                // The dialog that is showing is always dismissed first, so false only hides it and
                // true replaces it with a new one.
                activity.errorDialog?.dismiss()
                if (value as Boolean) activity.errorDialog = showErrorDialog(activity, null)
            }
            1 -> (value as MapZonesFilter?)?.let { activity.showZones(it) }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val trips = value as List<TripResponse.Trip>?
                if (!trips.isNullOrEmpty()) {
                    // The mode is switched to itinerary before the trips are drawn. Only the first
                    // trip's details are then loaded, in a coroutine on the main dispatcher.
                    activity.viewModel.mapMode.value = MapMode.ITINERARY
                    activity.showTrips(trips)
                    val trip = trips.first()
                    activity.lifecycleScope.launch(mainDispatcher()) { activity.loadTripDetails(trip) }
                }
            }
            3 -> {
                // The value must be a non-null string resource id, because it is resolved with !!
                // after the progress bar is hidden.
                val messageRes = value as Int?
                activity.binding?.progressBar?.visibility = View.GONE
                val message = activity.getString(messageRes!!)
                showMessage(activity, message)
            }
            4 -> (value as TripResponse.Trip?)?.let { trip ->
                activity.tripOrigin = trip.origin.toSimpleStop()
                activity.tripDestination = trip.destination.toSimpleStop()
            }
            5 -> (value as DepartureElement?)?.let { element ->
                activity.lifecycleScope.launch(mainDispatcher()) { activity.loadDepartureDetails(element) }
            }
            // The emitted value is ignored here; any emission refreshes the layers.
            6 -> activity.refreshMapLayers()
            7 -> {
                // A layer's selection is kept only while its own mode is active. For example,
                // MOBILITY_STATION keeps the mobility selection and clears the bike selection.
                val mode = value as MapMode?
                activity.resetMapState()
                activity.updateMapControls()
                if (mode != MapMode.MOBILITY_STATION) activity.mobilityLayer.clearSelection()
                if (mode != MapMode.BIKES_STATIONS) activity.bikesLayer.clearSelection()
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val stops = value as LinkedHashSet<Stop>?
                // Only stops that are not yet shown on the map get a new cluster item
                val newStops = stops!!.subtract(activity.stopItems.map { it.stop }.toSet())
                // Every new item is recorded in stopItems, but it reaches the cluster manager only
                // while the stops preference is on.
                for (stop in newStops) {
                    val item = StopItem(stop, false)
                    activity.stopItems.add(item)
                    if (activity.viewModel.preferences.stopsPref) activity.clusterManager.addItem(item)
                }
                // Clustering runs once after all additions, even when no stop is new.
                activity.clusterManager.cluster()
            }
            9 -> (value as StopItem?)?.let { activity.selectStopItem(it) }
            else -> activity.onCloseRequested()
        }
    }
}
