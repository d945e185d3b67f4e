/*
 * Holds a saved location as a data class and turns it into a Stop. The conversion sets every zone
 * and network flag to false, reuses the plain name as the accent-free name, and defaults a missing
 * type to STOP.
 */
package ch.mnc.zvv.oneapp.models

import ch.mnc.zvv.oneapp.api.hafas.CoordLocationType

/**
 * The name is passed unchanged as nameWithoutAccents, so any accents in it stay there.
 */
fun stopFromHafasFavorite(hafasFavorite: HafasFavorite): Stop {
    return Stop(
        hafasFavorite.didok,
        hafasFavorite.name,
        hafasFavorite.latitude,
        hafasFavorite.longitude,
        isZvv = false,
        isZpass = false,
        isZone110 = false,
        isZone120 = false,
        nameWithoutAccents = hafasFavorite.name,
        hafasId = hafasFavorite.hafasId,
        countUsage = hafasFavorite.countUsage,
        transportMeans = hafasFavorite.transportMeans,
        optionalType = hafasFavorite.type ?: CoordLocationType.STOP
    )
}

/**
 * Only countUsage is a var, so the usage count can change after creation while the other fields
 * stay fixed.
 */
data class HafasFavorite(
    val hafasId: String,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val didok: Int,
    var countUsage: Int = 0,
    val transportMeans: TransportMeans? = null,
    val type: CoordLocationType? = null
)
