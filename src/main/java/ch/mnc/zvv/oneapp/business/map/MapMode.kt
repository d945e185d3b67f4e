package ch.mnc.zvv.oneapp.business.map

/**
 * What the map currently shows. MapActivity.updatePadding sizes the bottom panel by the ordinal,
 * so the order of the entries matters.
 */
enum class MapMode {
    DEFAULT,
    MOBILITY_STATION,
    DEPARTURE,
    DEPARTURE_DETAIL,
    BIKES_STATIONS,
    ADDRESSPOINT,
    ITINERARY,
    TRIP_SELECTED,
    WALKINGDISTANCE,
    TRANSPORT
}
