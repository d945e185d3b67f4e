/*
 * Builds a CommuterRoute from an interval subscription by looking up each stop id through
 * HafasRepository, then converting the subscription's weekdays, times and return data. The stop
 * lookups run one after another before any field conversion. Any failure, whether a missing stop,
 * a parse error or a lookup exception, is logged through Timber and yields null instead of a
 * partial route.
 */
package ch.mnc.zvv.oneapp.repository

import ch.mnc.zvv.oneapp.api.hafas.HafasRepository
import ch.mnc.zvv.oneapp.api.hafas.LocationResponse
import ch.mnc.zvv.oneapp.api.hafas.LocationType
import ch.mnc.zvv.oneapp.api.hafas.stopFromStopLocation
import ch.mnc.zvv.oneapp.models.CommuterRoute
import ch.mnc.zvv.oneapp.models.HafasSubscriptionResponse
import ch.mnc.zvv.oneapp.models.Stop

import java.time.DayOfWeek
import java.time.LocalTime
import org.koin.java.KoinJavaComponent

import timber.log.Timber

object CommuterRouteFactory {
    suspend fun createCommuterRoute(subscription: HafasSubscriptionResponse.HafasIntervalSubscription): CommuterRoute? {
        var stops: ArrayList<Stop?> = arrayListOf()
        try {
            val hafasRepository = KoinJavaComponent.inject<HafasRepository>(HafasRepository::class.java)

            // Ids are looked up in the order from, to, via, and a null via is skipped, so each
            // call makes two or three single-result stop queries.
            for (stopId in listOf(subscription.fromStop, subscription.toStop, subscription.viaStop).filterNotNull()) {

                val locationResponse: LocationResponse = hafasRepository.value.getLocations(query = stopId, limit = 1, type = LocationType.S)
                val result: LocationResponse.StopLocationOrCoordLocation? = locationResponse.elements?.firstOrNull()
                val stopLocation: LocationResponse.StopLocation? = result?.stopLocation
                val stop: Stop? = stopLocation?.let { stopFromStopLocation(it) }
                // A null is added when no stop location comes back, so the list holds one entry
                // per queried id, not per stop found.
                stops.add(stop)
            }

            // Three entries are needed when a via stop is set, and two otherwise; for example,
            // from and to set with no via gives size 2, which passes.
            val stopsFound = (stops.size > 2 || (stops.size > 1 && subscription.viaStop == null))
            if (!stopsFound) {
                Timber.e("Error while getting stops ${subscription.fromStop} and ${subscription.toStop}")
                return null
            }

            val id = subscription.id
            // If no entry has a matching hafasId, first throws, or the null entry trips the
            // assertion; the catch below turns either into a null result.
            val fromStop = stops.first { it?.hafasId == subscription.fromStop }!!
            val toStop = stops.first { it?.hafasId == subscription.toStop }!!
            val viaStop = stops.firstOrNull { it?.hafasId == subscription.viaStop }
            // Names are uppercased before valueOf, so "monday" becomes MONDAY; an unknown name
            // throws IllegalArgumentException, which is caught below.
            val weekdays = subscription.weekdays?.map { weekDayString -> DayOfWeek.valueOf(weekDayString.uppercase()) } ?: emptyList()
            // outwardJourneyOnly is true exactly when there is no return subscription id.
            val isReturnTrip = subscription.returnId == null
            // Parsed as an ISO local time such as "07:30"; a malformed value throws and ends in
            // null.
            val startTimeOfDay = LocalTime.parse(subscription.startTimeOfDay)
            val minutesDuration = subscription.minutesDuration

            val returnId = subscription.returnId
            val returnStartTimeOfDay = subscription.returnStartTimeOfDay?.let { LocalTime.parse(it) }
            val returnMinutesDuration = subscription.returnMinutesDuration?.toLong()
            val isPaused = subscription.paused

            val commuterRoute = CommuterRoute(id = id, origin = fromStop, destination = toStop, via = viaStop, checkedDays = weekdays, outwardJourneyOnly = isReturnTrip, outwardDepartureTime = startTimeOfDay, outwardDurationTime = minutesDuration, returnId = returnId, returnDepartureTime = returnStartTimeOfDay, returnDurationTime = returnMinutesDuration, paused = isPaused)

            return commuterRoute
        } catch (e: Exception) {
            Timber.e("Error while getting stops ${subscription.fromStop} and ${subscription.toStop}, $e")
            return null
        }
    }

}
