package ch.mnc.zvv.oneapp.business.map

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.context.AppUtils
import ch.mnc.zvv.oneapp.R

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
    TRANSPORT;

    /** The map screen's title in this mode. */
    val title: String
        get() = AppUtils.getAppContext().getString(
            when (this) {
                DEPARTURE, DEPARTURE_DETAIL -> R.string.departure_header
                ITINERARY, TRIP_SELECTED -> R.string.timetable
                else -> R.string.map_title
            }
        )

    /** The icon of the mode bar. */
    @get:DrawableRes
    val icon: Int
        get() = when (this) {
            DEPARTURE, DEPARTURE_DETAIL, TRANSPORT -> R.drawable.ic_location_stid
            MOBILITY_STATION, BIKES_STATIONS -> R.drawable.ic_available_mobility_station
            WALKINGDISTANCE -> R.drawable.ic_timetable_walk
            ITINERARY, TRIP_SELECTED -> R.drawable.ic_pin_train
            else -> R.drawable.ic_location_adr
        }

    /** The colour of the mode bar. */
    @get:ColorRes
    val color: Int
        get() = R.color.colorPrimary
}
