/*
 * Exposes the reconstruction endpoints as suspend calls that run on the injected dispatcher, which
 * is Dispatchers.IO unless the caller passes another. Each call is wrapped in the core SDK's
 * requestWithErrorParsing, and the value of that call is the Result handed back. Before a trip
 * reconstruction request is sent, each input is serialized with Moshi and Base64-encoded, so a
 * whole list fits into a single query parameter.
 */
package ch.ubique.viadi.sdk.hafas

import android.util.Base64

import ch.ubique.viadi.sdk.core.ViadiSdk
import ch.ubique.viadi.sdk.core.network.Result
import ch.ubique.viadi.sdk.hafas.model.ReconstructionVehicleRouteInformation
import ch.ubique.viadi.sdk.hafas.model.SituationTextSize
import ch.ubique.viadi.sdk.hafas.model.SituationsForConnection
import ch.ubique.viadi.sdk.hafas.model.SituationsForConnectionRequest
import ch.ubique.viadi.sdk.hafas.model.TripReconstructionInfo

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReconstructionModule(
    private val coreSdk: ViadiSdk,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    private val service = coreSdk.createService(ReconstructionService::class.java)
    /**
     * addLast puts the reflection-based Kotlin adapter after Moshi's standard adapters, so those
     * are tried first.
     */
    private val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
    private val tripReconstructionInfoJsonAdapter =
        moshi.adapter(TripReconstructionInfo::class.java)

    suspend fun getSituations(request: SituationsForConnectionRequest): Result<List<SituationsForConnection>> =
        withContext(dispatcher) {
            coreSdk.requestWithErrorParsing {
                service.getSituationsForConnections(request)
            }
        }

    suspend fun getTripReconstruction(
        tripReconstructionInfos: List<TripReconstructionInfo>,
        language: String,
        textSize: SituationTextSize = SituationTextSize.S
    ): Result<List<ReconstructionVehicleRouteInformation>> =
        withContext(dispatcher) {
            // Each info becomes JSON, then Base64 without line breaks, because a newline would
            // corrupt the query value. The pieces are joined with commas, so two infos give "A,B".
            // Base64 never contains commas, which keeps the pieces separable. An empty list sends
            // an empty string.
            val json = tripReconstructionInfos.map { tripReconstructionInfo ->
                tripReconstructionInfoJsonAdapter.toJson(
                    tripReconstructionInfo
                )
            }.map { Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP) }
                .joinToString(",")
            coreSdk.requestWithErrorParsing {
                service.getTripReconstruction(
                    reconstructionInfos = json,
                    language = language,
                    textSize = textSize
                )
            }
        }
}
