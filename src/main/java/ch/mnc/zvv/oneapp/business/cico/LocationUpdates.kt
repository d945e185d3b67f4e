package ch.mnc.zvv.oneapp.business.cico

import android.location.Location
import ch.mnc.zvv.oneapp.business.common.services.LocationService
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority.PRIORITY_HIGH_ACCURACY
import com.patloew.colocation.CoLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * The check-in requirements' location updates. requestLocation() goes first, so flight mode,
 * disabled location or a missing fine permission end the flow with the service's exception; the
 * updates then follow on the same high-accuracy 5000 ms request.
 */
fun LocationService.locationUpdates(): Flow<Location> = flow {
    emit(requestLocation())
    emitAll(CoLocation.from(application).getLocationUpdates(LocationRequest.Builder(PRIORITY_HIGH_ACCURACY, 5_000L).build()))
}
