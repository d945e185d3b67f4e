/*
 * Adapts app values to the timetable endpoints. It splits LatLng and LatLngBounds into
 * coordinates, formats a Date as Zurich date and time strings, and joins id lists with commas. It
 * also picks the departure or arrival endpoint by BoardSearchMode. It holds no state: every method
 * is one suspend call to Service.api(), and errors from that call reach the caller unchanged.
 */
package ch.mnc.zvv.oneapp.api.hafas

import ch.mnc.zvv.oneapp.extensions.zurichTimeZone
import ch.mnc.zvv.oneapp.models.LineList
import ch.mnc.zvv.oneapp.models.TripResponse
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The HAFAS lookups the screens use, each one request through Service.api().
 */
class HafasRepository {

    suspend fun getLocations(
        query: String,
        limit: Int,
        refineId: String? = null,
        type: LocationType = LocationType.ALL
    ): LocationResponse = Service.api().getLocations(query, limit, refineId, type.name)

    /**
     * Leaves maxNo out, unlike getNearbyStop, which asks for 1.
     */
    suspend fun getNearbyStops(position: LatLng): LocationResponse =
        Service.api().getNearbyStops(position.latitude, position.longitude, null)

    suspend fun getNearbyStop(latitude: Double, longitude: Double): LocationResponse =
        Service.api().getNearbyStops(latitude, longitude, 1)

    suspend fun addressLookup(latitude: Double, longitude: Double): LocationResponse =
        Service.api().addressLookup(latitude, longitude, 1)

    /**
     * Null both when the response has no elements list and when that list is empty.
     */
    suspend fun closestAddressOrPOI(latitude: Double, longitude: Double): LocationResponse.StopLocationOrCoordLocation? =
        addressLookup(latitude, longitude).elements?.firstOrNull()

    /**
     * southwest is the lower-left corner and northeast the upper-right one.
     */
    suspend fun getBoundingBox(bounds: LatLngBounds): LocationResponse =
        Service.api().getBoundingBox(
            bounds.southwest.latitude,
            bounds.southwest.longitude,
            bounds.northeast.latitude,
            bounds.northeast.longitude
        )

    suspend fun getJourneyDetail(ref: String): JourneyDetailResponse = Service.api().getJourneyDetail(ref)

    suspend fun getGisRoute(gisref: String): TripResponse = Service.api().getGisRoute(gisref)

    /**
     * Date and time are sent as Zurich local time. [products] is the product class filter (a
     * bitmask of the classes to show); null shows all.
     */
    suspend fun getDepartureBoard(
        mode: BoardSearchMode,
        hafasId: String,
        time: Date,
        directionId: String?,
        products: Int?
    ): BoardResponse {
        // A new format is built on each call, since SimpleDateFormat is not thread-safe. It is
        // fixed to Zurich, so the device zone does not matter: e.g. an instant at 23:30 UTC in
        // winter gives the next day's date and 00:30.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).apply { timeZone = zurichTimeZone }.format(time)
        val clock = SimpleDateFormat("HH:mm", Locale.ROOT).apply { timeZone = zurichTimeZone }.format(time)
        // The mode decides the endpoint and whether its type's departure or arrival value is sent.
        return when (mode) {
            is BoardSearchMode.DepartureSearchMode ->
                Service.api().getDepartureBoard(hafasId, date, clock, directionId, products, mode.type.departure)
            is BoardSearchMode.ArrivalSearchMode ->
                Service.api().getArrivalBoard(hafasId, date, clock, directionId, products, mode.type.arrival)
        }
    }

    suspend fun getHimSearch(): TripResponse.MessageList = Service.api().getHimSearch(null, null, null)

    /**
     * Every message comes with the journeys it affects, so callers can group it by means of transport.
     */
    suspend fun getHimSearchByMeansOfTransport(): TripResponse.MessageList =
        Service.api().getHimSearch(null, null, "ALL")

    /**
     * Ids go as one comma-separated value, e.g. ["a", "b"] becomes "a,b".
     */
    suspend fun getHimSearchByLineIds(lineIds: List<String>): TripResponse.MessageList =
        Service.api().getHimSearch(null, lineIds.joinToString(","), null)

    suspend fun getHimSearchByHimIds(himIds: List<String>): TripResponse.MessageList =
        Service.api().getHimSearch(himIds.joinToString(","), null, null)

    suspend fun getAllSubscriptions(): LineList = Service.api().getLines()
}
