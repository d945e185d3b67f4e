package ch.mnc.zvv.oneapp.business.cico

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResultLauncher
import ch.mnc.zvv.oneapp.business.common.SelectNearbyStopActivity
import ch.mnc.zvv.oneapp.extensions.GeoUtils
import ch.mnc.zvv.oneapp.helpers.ZalririxManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * Opens the nearby stop picker with the SDK's cached stations and their distance in metres from
 * the current location. Without cached stations only a load is started; without a location
 * nothing opens.
 */
class SelectNearbyStationJob(
    private val viewModel: CicoViewModel,
    private val launcher: ManagedActivityResultLauncher<*, *>,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {

    // Callers written against the compiled lambda pass its continuation as well; it is not needed.
    constructor(viewModel: CicoViewModel, launcher: ManagedActivityResultLauncher<*, *>, context: Context, completion: Continuation<*>?) :
        this(viewModel, launcher, context)

    override suspend fun invoke(scope: CoroutineScope) {
        val stations = ZalririxManager.stationCache.stations
        if (stations == null) {
            ZalririxManager.loadStations()
            return
        }
        val location = try {
            viewModel.collectZalririxStatus()
        } catch (e: Exception) {
            Timber.d(e, "No known nearby location.")
            return
        }
        // The coordinates array holds longitude first and latitude second.
        val stopNamesAndDistances = stations.map { station ->
            val coordinates = station.location().coordinates()
            Pair(station.name(), GeoUtils.distanceBetween(location.latitude, location.longitude, coordinates[1], coordinates[0]))
        }
        @Suppress("UNCHECKED_CAST")
        SelectNearbyStopActivity.launch(launcher as ActivityResultLauncher<Intent>, context, stopNamesAndDistances)
    }
}
