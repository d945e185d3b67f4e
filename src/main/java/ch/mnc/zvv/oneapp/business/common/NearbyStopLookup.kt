package ch.mnc.zvv.oneapp.business.common

import android.location.Location
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Private extension, so only this file can call it; the nearest-stop search runs in the view
 * model.
 */
private suspend fun SearchStopActivity.nearbyStopLookup(location: Location) {
    viewModel.loadNearbyStops(location)
}

/**
 * The stop search's lookup around a new location (DispatchingObserver kind 8). A null location has
 * no stops around it. Callers written against the compiled lambda pass its continuation as well;
 * it is not needed.
 */
class NearbyStopLookup(private val activity: SearchStopActivity, private val location: Location?, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        location?.let { activity.nearbyStopLookup(it) }
    }
}
