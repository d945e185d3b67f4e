/*
 * Collects location updates from the model's location service for as long as the coroutine runs,
 * forwarding each one to onLocationChanged. If the stream fails with a ServiceException,
 * collection ends and locationStatus records the cause: offline with coarse location granted
 * becomes WRONG_ACCURACY, and offline without it or any other service failure becomes
 * NOT_AVAILABLE. Other exceptions propagate.
 */
package ch.mnc.zvv.oneapp.business.cico

import kotlinx.coroutines.CoroutineScope

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import ch.mnc.zvv.oneapp.business.common.services.ServiceException
import ch.mnc.zvv.oneapp.business.common.services.ServiceOffline

internal class CicoLocationCollectorCoroutine(private val model: CicoRequirementsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            model.locationService.locationUpdates().collect { model.onLocationChanged(it) }
        } catch (e: ServiceException) {
            model.locationStatus.set(
                if (e is ServiceOffline) {
                    if (ContextCompat.checkSelfPermission(
                            model.context,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    ) LocationStatus.WRONG_ACCURACY else LocationStatus.NOT_AVAILABLE
                } else {
                    LocationStatus.NOT_AVAILABLE
                }
            )
        }
    }
}
