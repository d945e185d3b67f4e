/*
 * Declares the timetable service endpoints for Retrofit. Each suspend function is one GET, and its
 * parameters become query parameters. Nullable arguments passed as null are left out of the URL,
 * and a non-2xx response makes the call throw HttpException.
 */
package ch.mnc.zvv.oneapp.api.hafas

import ch.mnc.zvv.oneapp.models.DataInfo
import ch.mnc.zvv.oneapp.models.LineList
import ch.mnc.zvv.oneapp.models.TripResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The HAFAS REST services. Service.injectFixedContent adds lang, accessId and format to every
 * request.
 */
interface Api {

    /**
     * type receives a LocationType name from HafasRepository.getLocations.
     */
    @GET("location.name")
    suspend fun getLocations(
        @Query("input") input: String,
        @Query("maxNo") maxNo: Int?,
        @Query("refineId") refineId: String?,
        @Query("type") type: String?
    ): LocationResponse

    /**
     * HafasRepository passes maxNo as null for a list and as 1 for a single stop.
     */
    @GET("location.nearbystops")
    suspend fun getNearbyStops(
        @Query("originCoordLat") latitude: Double,
        @Query("originCoordLong") longitude: Double,
        @Query("maxNo") maxNo: Int?
    ): LocationResponse

    @GET("addresslookup")
    suspend fun addressLookup(
        @Query("originCoordLat") latitude: Double,
        @Query("originCoordLong") longitude: Double,
        @Query("maxNo") maxNo: Int?
    ): LocationResponse

    /**
     * The box is given by its lower-left and upper-right corners; HafasRepository fills them from
     * the southwest and northeast corners of a LatLngBounds.
     */
    @GET("location.boundingbox")
    suspend fun getBoundingBox(
        @Query("llLat") lowerLeftLatitude: Double,
        @Query("llLon") lowerLeftLongitude: Double,
        @Query("urLat") upperRightLatitude: Double,
        @Query("urLon") upperRightLongitude: Double
    ): LocationResponse

    @GET("journeyDetail")
    suspend fun getJourneyDetail(@Query("id") id: String): JourneyDetailResponse

    @GET("gisroute")
    suspend fun getGisRoute(@Query("ctx") ctx: String): TripResponse

    /**
     * Takes the same parameters as getArrivalBoard. Date and time are strings that HafasRepository
     * formats in Zurich time, and products is a class bitmask.
     */
    @GET("departureBoard")
    suspend fun getDepartureBoard(
        @Query("id") id: String,
        @Query("date") date: String,
        @Query("time") time: String,
        @Query("direction") direction: String?,
        @Query("products") products: Int?,
        @Query("type") type: String
    ): DepartureBoardResponse

    @GET("arrivalBoard")
    suspend fun getArrivalBoard(
        @Query("id") id: String,
        @Query("date") date: String,
        @Query("time") time: String,
        @Query("direction") direction: String?,
        @Query("products") products: Int?,
        @Query("type") type: String
    ): ArrivalBoardResponse

    /**
     * All three filters are optional; HafasRepository sets at most one of them per call.
     */
    @GET("himsearch")
    suspend fun getHimSearch(
        @Query("himIds") himIds: String?,
        @Query("lines") lines: String?,
        @Query("affectedJourneyMode") affectedJourneyMode: String?
    ): TripResponse.MessageList

    /**
     * Backs HafasRepository.getAllSubscriptions.
     */
    @GET("lines")
    suspend fun getLines(): LineList

    @GET("datainfo")
    suspend fun getDataInfo(): DataInfo

    @GET("interval")
    suspend fun interval(
        @Query("originId") originId: String,
        @Query("destId") destId: String,
        @Query("viaId") viaId: String?,
        @Query("date") date: String,
        @Query("time") time: String,
        @Query("duration") duration: Int
    ): TripResponse
}
