/*
 * Waits for loadMapJob, then moves the camera without animation to the center of the repository's
 * initial bounding, at zoom 17.
 */
package ch.mnc.zvv.oneapp.business.map

import com.google.android.gms.maps.CameraUpdateFactory

private suspend fun MapActivity.centerCameraContinuation() {
    loadMapJob.join()
    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(viewModel.repositoryLazy.value.getMapInitialBounding().center, 17f))
}
