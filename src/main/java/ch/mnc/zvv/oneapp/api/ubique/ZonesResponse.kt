package ch.mnc.zvv.oneapp.api.ubique

/**
 * A GeoJSON feature collection of tariff zones and zone points.
 */
data class ZonesResponse(
        val type: String,
        val features: List<ZonesFeature>
)
