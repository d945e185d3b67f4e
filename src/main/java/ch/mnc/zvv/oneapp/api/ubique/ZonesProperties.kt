package ch.mnc.zvv.oneapp.api.ubique

/**
 *
 * Polygon Zones Properties Data
 *
 */
data class ZonesProperties(
        val type: PointType,
        val ZONE: Int?,
        val FARBE_PLAN: String
)
