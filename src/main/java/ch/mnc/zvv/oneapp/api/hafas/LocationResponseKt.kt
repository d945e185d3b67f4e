/*
 * Converts between the app's Stop model, trip-response stops and location-response objects. App
 * stops and trip stops are first wrapped as coordinate locations, then stopFromStopOrCoordLocation
 * turns them into Stop. A stop location takes its didok from its numeric extId, while a coordinate
 * location takes its didok from the hash of its id. The JvmName annotation fixes the class name
 * that Java callers see.
 */
@file:JvmName("LocationResponseKt")

package ch.mnc.zvv.oneapp.api.hafas

import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse

/**
 * Coordinates are zero and every zone flag is false; didok 123 gives hafasId "123".
 */
fun dummyStopFromDidok(name: String, didok: Int) = Stop(
    didok = didok,
    name = name,
    latitude = 0.0,
    longitude = 0.0,
    isZvv = false,
    isZpass = false,
    isZone110 = false,
    isZone120 = false,
    nameWithoutAccents = name,
    hafasId = "$didok"
)

/**
 * This always builds a coordinate location, and the didok text is used as the id when hafasId is
 * null.
 */
fun hafasLocationFromOurStop(stop: Stop) = LocationResponse.StopLocationOrCoordLocation(
    coordLocation = LocationResponse.CoordLocation(
        name = stop.name,
        id = stop.hafasId ?: "${stop.didok}",
        lat = stop.latitude,
        lon = stop.longitude,
        type = stop.type,
        refinable = false
    )
)

fun TripResponse.Stop.toSimpleStop() =
    stopFromStopOrCoordLocation(hafasLocationFromTripResponseStop(this))

/**
 * The !! operators throw when id, lat or lon is missing. An ADR type maps to ADR, and every other
 * type, null included, maps to POI.
 */
fun hafasLocationFromTripResponseStop(stop: TripResponse.Stop) =
    LocationResponse.StopLocationOrCoordLocation(
        coordLocation = LocationResponse.CoordLocation(
            name = stop.name,
            id = stop.id!!,
            lat = stop.lat!!,
            lon = stop.lon!!,
            type = when (stop.type) {
                TripResponse.StopType.ADR -> CoordLocationType.ADR
                else -> CoordLocationType.POI
            },
            refinable = false
        )
    )

/**
 * After this round trip the didok is the hash of the id, not the original number. For example,
 * didok 42 with no hafasId becomes "42".hashCode() = 1662.
 */
fun stopFromOurStop(stop: Stop) = stopFromStopOrCoordLocation(hafasLocationFromOurStop(stop))

/**
 * The hashCode-based didok can be negative or collide with another id. A null type becomes STOP.
 */
fun stopFromCoordLocation(
    coordLocation: LocationResponse.CoordLocation,
    favorite: Boolean,
    refinable: Boolean = false,
    isCurrentPosition: Boolean = false
) = Stop(
    didok = coordLocation.id.hashCode(),
    name = coordLocation.name,
    latitude = coordLocation.lat,
    longitude = coordLocation.lon,
    isZvv = false,
    isZpass = false,
    isZone110 = false,
    isZone120 = false,
    nameWithoutAccents = coordLocation.name,
    hafasId = coordLocation.id,
    optionalType = coordLocation.type ?: CoordLocationType.STOP
).also {
    // These flags are set on the built instance rather than passed to the constructor.
    it.isRefinable = refinable
    it.isCurrentLocation = isCurrentPosition
}

/**
 * toInt throws NumberFormatException when extId is not a decimal integer.
 */
fun stopFromStopLocation(
    stopLocation: LocationResponse.StopLocation,
    favorite: Boolean? = null,
    isCurrentPosition: Boolean = false
) = Stop(
    didok = stopLocation.extId.toInt(),
    name = stopLocation.name,
    latitude = stopLocation.lat,
    longitude = stopLocation.lon,
    isZvv = false,
    isZpass = false,
    isZone110 = false,
    isZone120 = false,
    nameWithoutAccents = stopLocation.name,
    hafasId = stopLocation.extId,
    transportMeans = stopLocation.getTransport()
).also {
    it.isCurrentLocation = isCurrentPosition
}

/**
 * The stop location wins when both halves are present. When neither is present, the !! operator
 * throws.
 */
fun stopFromStopOrCoordLocation(
    stopOrCoordLocation: LocationResponse.StopLocationOrCoordLocation,
    isCurrentPosition: Boolean = false
) =
    stopOrCoordLocation.stopLocation?.let { stopFromStopLocation(it, false, isCurrentPosition) }
        ?: stopOrCoordLocation.coordLocation!!.let {
            stopFromCoordLocation(
                it,
                false,
                false,
                isCurrentPosition
            )
        }
