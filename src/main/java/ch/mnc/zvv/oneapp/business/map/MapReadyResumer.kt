/*
 * Turns the map-ready callback into a suspending result. When onMapReady delivers the map, the
 * held continuation resumes with it.
 */
package ch.mnc.zvv.oneapp.business.map

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class MapReadyResumer(
    private val continuation: CancellableContinuation<GoogleMap>,
    private val callbackKind: Int
) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) { continuation.resume(googleMap) }
}
