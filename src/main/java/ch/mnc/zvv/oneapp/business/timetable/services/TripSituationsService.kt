/*
 * Fetches situation messages for a trip and caches them per trip uuid for one minute.
 * loadSituations serves a fresh cache entry, otherwise converts each leg to reconstruction info,
 * requests situations, flattens their messages and stores them with the load time. hasSituations
 * builds on it, reading a failed load as no situations.
 */
package ch.mnc.zvv.oneapp.business.timetable.services

import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.extensions.supportedLanguage
import ch.mnc.zvv.oneapp.extensions.toReconstructionInfo
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.ubique.viadi.sdk.core.network.Result
import ch.ubique.viadi.sdk.hafas.ReconstructionModule
import ch.ubique.viadi.sdk.hafas.model.SituationTextSize
import ch.ubique.viadi.sdk.hafas.model.SituationsForConnectionRequest
import di.Resolver

/**
 * Service to fetch situations for a trip.
 */
class TripSituationsService {
    private val reconstructionModuleLazy = Resolver.lazyResolve(ReconstructionModule::class.java)
    /**
     * 60,000 ms: an entry loaded at time t is served while the current time is below t + 60000.
     */
    private val cacheTtlMillis = 1000L * 60 // 1 min

    /** Loaded situations per trip uuid, together with the time they were loaded at. */
    private val situationsCache = mutableMapOf<String, Pair<Long, List<Any?>>>()

    suspend fun loadSituations(trip: TripResponse.Trip): List<Any?>? {
        // Trips without a uuid are never looked up or stored, so every call for them fetches
        // again.
        val cacheEntry = trip.uuid?.let { situationsCache[it] }
        if (cacheEntry != null && (cacheEntry.first + cacheTtlMillis > DateUtils2.createCalendar().timeInMillis)) {
            return cacheEntry.second
        } else {
            val reconstructionTrip = trip.legs.map { it.toReconstructionInfo() }
            try {
                val result = reconstructionModuleLazy.value.getSituations(
                    SituationsForConnectionRequest(
                        listOf(reconstructionTrip),
                        supportedLanguage,
                        SituationTextSize.S
                    )
                )
                val situations = when (result) {
                    is Result.Success -> {
                        result.data.flatMap {
                            it.messages
                        }
                    }
                    is Result.Error -> throw Error("failed to load situations")
                }
                if (trip.uuid != null) {
                    situationsCache[trip.uuid ?: ""] = Pair(DateUtils2.createCalendar().timeInMillis, situations)
                }
                return situations
            } catch (e: Error) {
                // do nothing
            }
        }
        return null
    }

    suspend fun hasSituations(trip: TripResponse.Trip): Boolean {
        // Both a failed load (null) and an empty message list yield false.
        return !(loadSituations(trip) ?: emptyList()).isEmpty()
    }
}
