package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.api.hafas.CoordLocationType
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.repository.StopRepository
import app.util.AppHelpers

/**
 * Why a stop is being picked. SearchStopActivity chooses its hint, helper text and title by the
 * ordinal, so the order of the entries matters.
 */
enum class StopRequestType {
    ZVV_ORIGIN_REQUEST,
    ZVV_TRANSFER_REQUEST,
    OTHER_ORIGIN_REQUEST,
    OTHER_ORIGIN_REQUEST_FAVORITES,
    TICKETSHOP_ORIGIN_REQUEST,
    TICKETSHOP_VIA1_REQUEST,
    TICKETSHOP_DESTINATION_REQUEST,
    TICKETSHOP_ZPASS_ORIGIN_REQUEST,
    HOME_REQUEST,
    TICKETSHOP_ZPASS_DESTINATION_REQUEST,
    TIMETABLE_ORIGIN_REQUEST,
    TIMETABLE_VIA_REQUEST,
    TIMETABLE_DESTINATION_REQUEST,
    MAP_ORIGIN_REQUEST,
    TICKETSHOP_ZPASS_VIA1_REQUEST,
    MAP_DESTINATION_REQUEST,
    ORIGIN_REQUEST_FARE_ESTIMATION_SELECTION,
    ORIGIN_REQUEST_FREE_TICKET_SELECTION,
    STOP_DEPARTURE_REQUEST,
    DIRECTION_DEPARTURE_REQUEST,
    ZVV_ORIGIN_REQUEST_LINE_DETAIL,
    MAP_DEPARTURE_REQUEST,
    MAP_LOCATION_REQUEST,
    ORIGIN_REQUEST_DISRUPTION,
    ZVV_ORIGIN_REQUEST_DASHBOARD,
    ORIGIN_REQUEST_TRIP_DETAIL,
    ORIGIN_REQUEST_NOTICE,
    OTHER_CMD_ORIGIN_REQUEST,
    QUICK_SELECT_DESTINATION,
    DESTINATION_REQUEST,
    START_TIMETABLE,
    DESTINATION_TIMETABLE,
    FITNESS;

    /**
     * Origin requests search stops only (HAFAS location type S), so only stops count as their
     * favourites; every other request takes any favourite place.
     */
    fun isFavorite(stop: Stop): Boolean =
        this !in STOP_ONLY_REQUESTS || stop.type == CoordLocationType.STOP

    /**
     * Origin and departure requests offer the nearest stop to the user's location; destination
     * and via requests do not.
     */
    fun isLocationEnabled(): Boolean = this !in NO_LOCATION_REQUESTS

    /** The stops stored on the device, which every request searches. */
    suspend fun loadStops(): List<Stop> = AppHelpers.lazyResolve(StopRepository::class.java).value.getAllStops()

    private companion object {
        val NO_LOCATION_REQUESTS = listOf(
            ZVV_TRANSFER_REQUEST,
            TICKETSHOP_VIA1_REQUEST,
            TICKETSHOP_DESTINATION_REQUEST,
            TICKETSHOP_ZPASS_DESTINATION_REQUEST,
            TIMETABLE_VIA_REQUEST,
            TIMETABLE_DESTINATION_REQUEST,
            TICKETSHOP_ZPASS_VIA1_REQUEST,
            MAP_DESTINATION_REQUEST,
            DIRECTION_DEPARTURE_REQUEST,
            QUICK_SELECT_DESTINATION,
            DESTINATION_REQUEST,
            DESTINATION_TIMETABLE,
        )

        val STOP_ONLY_REQUESTS = listOf(
            ZVV_ORIGIN_REQUEST,
            OTHER_ORIGIN_REQUEST,
            ZVV_TRANSFER_REQUEST,
            OTHER_ORIGIN_REQUEST_FAVORITES,
            ORIGIN_REQUEST_FARE_ESTIMATION_SELECTION,
            ORIGIN_REQUEST_FREE_TICKET_SELECTION,
            ZVV_ORIGIN_REQUEST_LINE_DETAIL,
            ORIGIN_REQUEST_DISRUPTION,
            ZVV_ORIGIN_REQUEST_DASHBOARD,
            ORIGIN_REQUEST_TRIP_DETAIL,
            ORIGIN_REQUEST_NOTICE,
            OTHER_CMD_ORIGIN_REQUEST,
        )
    }
}

/** The name some screens use for [StopRequestType]. */
typealias SearchStopRequest = StopRequestType
