/*
 * Keeps PaymentViewModel.locationStatus in step with the location service: every update marks it
 * VALID, and a ServiceException ends collection with a failure status.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import ch.mnc.zvv.oneapp.business.cico.LocationStatus.NOT_AVAILABLE
import ch.mnc.zvv.oneapp.business.cico.LocationStatus.WRONG_ACCURACY
import ch.mnc.zvv.oneapp.business.common.services.ServiceException
import ch.mnc.zvv.oneapp.business.common.services.ServiceOffline
import app.context.AppUtils.appContext

suspend fun PaymentViewModel.LocationAccuracyCoroutine() {
    try {
        // This suspends for as long as the update flow keeps running.
        beOutService.locationUpdates().collect {
            locationStatus.value = LocationStatus.VALID
        }
    } catch (e: ServiceException) {
        locationStatus.value = when (e) {
            is ServiceOffline -> if (ContextCompat.checkSelfPermission(
                    appContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                WRONG_ACCURACY
            } else {
                NOT_AVAILABLE
            }

            else -> NOT_AVAILABLE
        }
    }
}
