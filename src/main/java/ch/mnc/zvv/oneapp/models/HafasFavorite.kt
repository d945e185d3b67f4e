package ch.mnc.zvv.oneapp.models

import ch.mnc.zvv.oneapp.api.hafas.CoordLocationType

/**
 * Favorites map to plain stops with all flags false, the name reused as head sign, and a missing
 * type defaulting to STOP.
 */
fun stopFromHafasFavorite(hafasFavorite: HafasFavorite): Stop {
    return Stop(
        hafasFavorite.didok,
        hafasFavorite.name,
        hafasFavorite.latitude,
        hafasFavorite.longitude,
        isStartTransport = false,
        isEndTransport = false,
        isOwnAddress = false,
        isSearchResult = false,
        headSign = hafasFavorite.name,
        extId = hafasFavorite.hafasId,
        countUsage = hafasFavorite.countUsage,
        transportMeans = hafasFavorite.transportMeans,
        type = hafasFavorite.type ?: CoordLocationType.STOP
    )
}
