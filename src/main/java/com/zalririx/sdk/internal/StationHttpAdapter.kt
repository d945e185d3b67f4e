package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.domains.StationRest
import common.Outcome
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** A station as the SDK's API gives it. */
typealias Station = com.zalririx.sdk.api.domains.Station

/** [isEnabled] asks the server for its quick-start answer. */
data class RequestOptions(val isEnabled: Boolean)

/** Station lookups over HTTP. */
interface StationHttpAdapter {
    suspend fun getStationsByLocation(point: GeoJsonPoint, options: RequestOptions): Outcome<List<Station>, ErrorResponseImpl>

    suspend fun getStationsByTile(tile: String, x: Int, y: Int, options: RequestOptions): Outcome<List<Station>, ErrorResponseImpl>

    suspend fun getStations(): Outcome<List<Station>, ErrorResponseImpl>
}

/** The station endpoints of the SDK's API. */
interface StationApi {
    @GET("v1/stations")
    suspend fun getStationsByLocation(
        @Query("longitude") longitude: Double,
        @Query("latitude") latitude: Double,
        @Query("quickStart") quickStart: Boolean?,
    ): Response<List<StationRest>>

    @GET("v1/stations/tiles/{tile}/{x}/{y}")
    suspend fun getStationsByTile(
        @Path("tile") tile: String,
        @Path("x") x: Int,
        @Path("y") y: Int,
        @Query("quickStart") quickStart: Boolean?,
    ): Response<List<StationRest>>

    @GET("v1/stations/all")
    suspend fun getStations(): Response<List<StationRest>>
}

/**
 * The error an unsuccessful response carries: its JSON body when it can be read, else its status
 * and message.
 */
fun toErrorResponse(response: Response<*>): ErrorResponseImpl {
    val body = try {
        response.errorBody()?.string()
    } catch (e: Exception) {
        null
    }
    return body?.let {
        try {
            JsonHolder.json.decodeFromString(ErrorResponseImpl.serializer(), it)
        } catch (e: Exception) {
            null
        }
    } ?: ErrorResponseImpl(response.code(), -1, response.message())
}
