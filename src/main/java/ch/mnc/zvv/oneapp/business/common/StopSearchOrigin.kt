package ch.mnc.zvv.oneapp.business.common

/** Why the stop search screen is waiting for a location: which search started it. */
enum class StopSearchOrigin {
    NearbyStops,
    CurrentLocation,
    ARRIVAL_LOCATION,
}
