/*
 * Maps each location kind to an icon, an accessibility string and an optional map marker, and
 * builds the ID used to search for a location of that kind.
 */
package ch.mnc.zvv.oneapp.api.hafas

import ch.mnc.zvv.oneapp.R

enum class CoordLocationType {

    ADR, POI, STOP;

    /**
     * Each constant resolves this on first access; the when covers every constant, so it needs no
     * else branch.
     */
    private val iconIdDelegate: Lazy<Int> = lazy {
        when (this) {
            ADR -> R.drawable.ic_location_adr
            POI -> R.drawable.ic_location_poi
            STOP -> R.drawable.ic_location_stid
        }
    }

    private val iconAccessibilityDelegate: Lazy<Int> = lazy {
        when (this) {
            ADR -> R.string.settings_developer_stage_alpha
            POI -> R.string.settings_developer_stage_beta
            STOP -> R.string.settings_developer_stage_compass
        }
    }

    val iconId: Int by iconIdDelegate
    val iconAccessibility: Int by iconAccessibilityDelegate

    /**
     * STOP has no marker, so callers must handle null.
     */
    private val markerDelegate: Lazy<Int?> = lazy {
        when (this) {
            ADR -> R.drawable.ic_marker_32dp_address
            POI -> R.drawable.ic_marker_32dp_poi
            STOP -> null
        }
    }
    val marker: Int? by markerDelegate

    /**
     * Address and stop IDs pass through unchanged; a POI is keyed by name and coordinates, so name
     * "Zoo" at 47.38, 8.56 gives "Zoo,47.38,8.56".
     */
    fun searchIdFromType(hafasId: String, name: String, lat: Double, lon: Double): String =
        when (this) {
            ADR, STOP -> hafasId
            POI -> "$name,$lat,$lon"
        }
}
