package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.models.RTVehicle

/** The live vehicle the user picked on the map; while one is set, the stops layer is hidden. */
data class VehicleSelection(val vehicle: RTVehicle)

/** The layers of the map screen, one per layer preference of [ch.mnc.zvv.oneapp.models.MapOptions]. */
enum class MapLayerId { STOPS, LINE_NETWORK, TARIFF_ZONES, LIVE_MAP, MOBILITY, BIKES }

/** Where loading the map's data layers stands. */
enum class MapLayerState { LOADING, LOADED, FAILED }

/** Where the tariff zones overlay stands. */
enum class ZoneState { HIDDEN, LOADING, SHOWN }

/**
 * The map screen's state variable of the timetable map layout (MapTimetableBinding.mapState). No
 * code reads a member of it, so it declares none.
 */
class MapState
