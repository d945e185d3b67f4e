package ch.mnc.zvv.oneapp.api.ubique

import com.google.gson.JsonArray

/**
 * A GeoJSON geometry. The coordinates stay raw JSON, since their nesting depends on the type.
 */
data class ZonesGeometry(
        val type: String,
        val coordinates: JsonArray
)
