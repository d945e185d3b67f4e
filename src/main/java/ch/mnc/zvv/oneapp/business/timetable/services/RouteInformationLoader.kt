/*
 * Loads a realtime vehicle stream for a single leg. It first requests a trip reconstruction for
 * the leg in the supported language, then subscribes to extrapolated realtime updates for the
 * first reconstructed route. Each message becomes the first vehicle of a vehicle update, or null
 * for any other message type.
 */
package ch.mnc.zvv.oneapp.business.timetable.services

import ch.mnc.zvv.oneapp.extensions.LocaleUtils
import ch.mnc.zvv.oneapp.extensions.toReconstructionInfo
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.ubique.viadi.sdk.core.network.Result
import ch.ubique.viadi.sdk.realtime.RealtimeMessage
import ch.ubique.viadi.sdk.realtime.model.RealtimeVehicle
import com.ralderel.sdk.core.internal.utils.s_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RouteInformationLoader {

    suspend fun loadRouteFlow(leg: TripResponse.Leg): Flow<RealtimeVehicle?>? {
        val reconstructionInfos = listOf(leg.toReconstructionInfo())

        try {
            val result = TimetableModules.getReconstructionModule()
                .getTripReconstruction(reconstructionInfos, LocaleUtils.supportedLanguage)
            // An error result is thrown as Error and caught below, so a failed or empty
            // reconstruction both yield null.
            val reconstructionVehicleRouteInformation = when (result) {
                is Result.Success -> result.data.firstOrNull()
                is Result.Error -> throw Error("failed to load reconstructionInfos")
            } ?: return null

            return s_2.L(
                TimetableModules.getRealtimeModule()
                    .vehicleSpecificExtrapolatedRealtimeUpdates(listOf(reconstructionVehicleRouteInformation))
                    .downstream,
                250L
            ).map { message ->
                (message as? RealtimeMessage.RealtimeVehicleUpdate)?.vehicles?.firstOrNull()
            }
        } catch (e: Error) {
            // no realtime flow when the reconstruction fails
            return null
        }
    }

}
