/*
 * Declares the Retrofit endpoints that ReconstructionModule calls: a POST that sends the situation
 * request as its body, and a GET that takes all of its input as query parameters. Both return
 * parsed lists.
 */
package ch.ubique.viadi.sdk.hafas

import ch.ubique.viadi.sdk.hafas.model.ReconstructionVehicleRouteInformation
import ch.ubique.viadi.sdk.hafas.model.SituationTextSize
import ch.ubique.viadi.sdk.hafas.model.SituationsForConnection
import ch.ubique.viadi.sdk.hafas.model.SituationsForConnectionRequest

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ReconstructionService {
    @POST("v1/aggregator/situationsForConnections")
    suspend fun getSituationsForConnections(@Body request: SituationsForConnectionRequest): List<SituationsForConnection>

    /**
     * reconstructionInfos carries the comma-joined Base64 string. Retrofit URL-encodes it as a
     * query value.
     */
    @GET("v1/aggregator/fahrtreconstruction")
    suspend fun getTripReconstruction(
        @Query("reconstructionInfos") reconstructionInfos: String,
        @Query("language") language: String,
        @Query("textSize") textSize: SituationTextSize
    ): List<ReconstructionVehicleRouteInformation>
}
