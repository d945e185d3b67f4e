package ch.mnc.zvv.oneapp.business.timetable.services

import app.util.AppHelpers
import ch.mnc.zvv.oneapp.api.hafas.HafasRepository
import ch.mnc.zvv.oneapp.models.RealtimeVehiclePosition
import ch.mnc.zvv.oneapp.models.TripResponse
import kotlinx.coroutines.flow.firstOrNull
import timber.log.Timber

/** Loads the details of single legs: the full route of a walk and the realtime position of a vehicle. */
class TimetableService {
    private val hafasRepository: Lazy<HafasRepository> = AppHelpers.lazyResolve(HafasRepository::class.java)
    private val legFlowRepository: Lazy<LegFlowRepository> = AppHelpers.lazyResolve(LegFlowRepository::class.java)

    /** The walk leg with its full GIS route, or null if the leg has none or it could not be loaded. */
    suspend fun walkDetailsOf(leg: TripResponse.Leg): TripResponse.Leg? {
        val gisref = leg.gisref ?: return null
        return try {
            hafasRepository.value.getGisRoute(gisref).trips.firstOrNull()?.legs?.firstOrNull()
        } catch (e: Exception) {
            Timber.e(e, "This walking leg returned no gis route $leg")
            null
        }
    }

    /** The current realtime position of the vehicle of the leg, or null if there is none. */
    suspend fun taxiService(leg: TripResponse.Leg): RealtimeVehiclePosition? =
        legFlowRepository.value.getLegProgressFlow(leg, emptyList())?.firstOrNull()
}
