package maps

import com.google.android.gms.maps.GoogleMap

/** The settings every full-screen map of the app starts with. */
object MapSetup {
    fun configure(map: GoogleMap) {
        map.isBuildingsEnabled = true
        map.uiSettings.run {
            isCompassEnabled = false
            isIndoorLevelPickerEnabled = false
            isMapToolbarEnabled = false
            isMyLocationButtonEnabled = false
            isZoomControlsEnabled = false
        }
    }
}
