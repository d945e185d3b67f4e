/*
 * Wraps the trip search calls and holds no state, so each call goes straight to the network.
 * searchTrips maps UI flags onto the getTrips parameters, and searchTripsDefault forwards to it
 * with the transfer limit, carrier and context left unset. getRecon and findFirstTrip rebuild a
 * trip from a context string, and findFirstTrip then searches again between that trip's endpoints.
 * getCommuterTrips asks the interval endpoint for a saved commuter route in either direction.
 */
package ch.mnc.zvv.oneapp.repository

import ch.mnc.zvv.oneapp.api.hafas.Service
import ch.mnc.zvv.oneapp.extensions.DateUtils
import ch.mnc.zvv.oneapp.extensions.LocaleUtils
import ch.mnc.zvv.oneapp.models.CommuterRoute
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TripResponse
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import app.api.interceptor.ApiClient

class TripRepository {

    suspend fun searchTrips(
        birthDate: Long?,
        isEligibleForHalfFare: Boolean?,
        from: String?,
        to: String?,
        via: String?,
        time: Long,
        isDepartureTime: Boolean,
        showBikeRoute: Boolean,
        showHcp2: Boolean,
        showHcp4: Boolean,
        showWithoutChanges: Boolean,
        allowBikeSharing: Boolean,
        blacklistedPtmodes: Set<String>,
        maxTripCount: Int? = null,
        ownCarDistance: Int? = null,
        ttTypes: String? = null,
        maxTransferCount: Int? = null,
        alternativeCarrier: String? = null,
        withFallback: Boolean = true,
        context: String? = null
    ): TripResponse? {
        // Arguments are positional, so their order must match getTrips. A bike route is requested
        // when any of the three bike flags is set, and hcp_2 wins over hcp_4 if both are true.
        // showWithoutChanges sends 0, otherwise null. Blacklisted modes are joined as "a,b", or
        // sent as null when the set is empty. ownCarDistance fills two parameters. For a departure
        // search without ttTypes, both the fixed parameter and the transfer default become 3, so
        // maxTransferCount null with isDepartureTime true sends 3, while an explicit
        // maxTransferCount is kept.
        return ApiClient.api.getTrips(
            birthDate,
            isEligibleForHalfFare,
            from,
            to,
            via,
            time,
            isDepartureTime,
            showBikeRoute || showHcp2 || showHcp4,
            if (showHcp2) "hcp_2" else if (showHcp4) "hcp_4" else null,
            if (showWithoutChanges) 0 else null,
            allowBikeSharing,
            if (blacklistedPtmodes.isEmpty()) null else blacklistedPtmodes.joinToString(","),
            maxTripCount,
            ownCarDistance,
            ownCarDistance,
            ttTypes,
            if (isDepartureTime && ttTypes == null) 3 else null,
            maxTransferCount ?: (if (isDepartureTime && ttTypes == null) 3 else null),
            alternativeCarrier,
            context,

            withFallback
        )
    }

    /**
     * Because maxTransferCount is null here, departure searches without ttTypes still get the
     * default of 3 from searchTrips.
     */
    suspend fun searchTripsDefault(
        birthDate: Long?,
        isEligibleForHalfFare: Boolean?,
        from: String?,
        to: String?,
        via: String?,
        time: Long,
        isDepartureTime: Boolean,
        showBikeRoute: Boolean,
        showHcp2: Boolean,
        showHcp4: Boolean,
        showWithoutChanges: Boolean,
        allowBikeSharing: Boolean,
        blacklistedPtmodes: Set<String>,
        maxTripCount: Int?,
        ownCarDistance: Int?,
        ttTypes: String?
    ) = searchTrips(
        birthDate = birthDate,
        isEligibleForHalfFare = isEligibleForHalfFare,
        from = from,
        to = to,
        via = via,
        time = time,
        isDepartureTime = isDepartureTime,
        showBikeRoute = showBikeRoute,
        showHcp2 = showHcp2,
        showHcp4 = showHcp4,
        showWithoutChanges = showWithoutChanges,
        allowBikeSharing = allowBikeSharing,
        blacklistedPtmodes = blacklistedPtmodes,
        maxTripCount = maxTripCount,
        ownCarDistance = ownCarDistance,
        ttTypes = ttTypes,
        maxTransferCount = null,
        alternativeCarrier = null,
        withFallback = true,
    )

    /** Rebuilds a trip from its reconstruction context; traveller data only when prices are shown. */
    suspend fun getRecon(birthdate: Long?, hasHalfFare: Boolean?, ctx: String, via: String?): TripResponse =
        ApiClient.api.getRecon(birthdate, hasHalfFare, ctx, via)

    /**
     * Rebuilds the trip described by address. It then searches again from that trip's first origin
     * to its destination, taking the current time as the arrival time, allowing at most one
     * transfer and using no fallback. It returns null when either step yields no trip.
     */
    suspend fun findFirstTrip(address: String, traveller: Traveller?, via: String?): TripResponse.Trip? {
        val recon = ApiClient.api.getRecon(
            traveller?.birthdate,
            traveller?.hasHalfFare,
            address,
            via
        )
        val first = recon.trips.firstOrNull() ?: return null

        // Missing didok codes are sent as empty strings, not null.
        val trips = searchTrips(
            birthDate = traveller?.birthdate,
            isEligibleForHalfFare = traveller?.hasHalfFare,
            from = first.origin.didok.orEmpty(),
            to = first.destination.didok.orEmpty(),
            via = via,
            time = DateUtils.createCalendar().timeInMillis,
            isDepartureTime = false,
            showBikeRoute = false,
            showHcp2 = false,
            showHcp4 = false,
            showWithoutChanges = false,
            allowBikeSharing = false,
            blacklistedPtmodes = emptySet(),
            maxTripCount = null,
            ownCarDistance = null,
            ttTypes = null,
            maxTransferCount = 1,
            alternativeCarrier = null,
            withFallback = false
        )

        return trips?.trips?.firstOrNull()
    }

    /**
     * When retour is true, origin and destination swap and the return departure time and duration
     * are used, falling back to the outward ones when unset.
     */
    suspend fun getCommuterTrips(
        route: CommuterRoute,
        date: LocalDate,
        retour: Boolean
    ): List<TripResponse.Trip>? {
        val fromDidoktos = if (retour) "${route.destination.hafasId}" else "${route.origin.hafasId}"
        val toDidoktos = if (retour) "${route.origin.hafasId}" else "${route.destination.hafasId}"
        // The via stop is not swapped for the return direction.
        val viaDidok = route.via?.hafasId
        val tz = DateUtils.zurichTimeZone
        // The date is formatted as zero-padded year-month-day and the start time as 24-hour
        // hours:minutes:seconds.
        val tripDate = DateTimeFormatter.ofPattern("yyyy-MM-dd", LocaleUtils.locale).format(date)
        val startTime =
            (if (retour) route.returnDepartureTime ?: route.outwardDepartureTime else route.outwardDepartureTime).format(
                DateTimeFormatter.ofPattern("HH:mm:ss")
            )
        val duration: Int =
            (if (retour) route.returnDurationTime ?: route.outwardDurationTime else route.outwardDurationTime).toInt()

        val trips = Service.api().interval(
            fromDidoktos,
            toDidoktos,
            viaDidok,
            tripDate,
            startTime,
            duration
        )
        // A null trip list from the service is passed through unchanged.
        return trips.trips
    }
}
