/*
 * Runs the trip search for the deep-link flow. It forwards origin, destination, optional via,
 * high-priority via and departure time, and fills the other parameters with fixed nulls, false
 * flags, an empty set and 1.
 */
package ch.mnc.zvv.oneapp.business.onboarding

suspend fun SplashActivity.searchTripCoroutine(originId: String,
                                               destinationId: String,
                                               viaId: String?,
                                               outwardTime: Long,
                                               highPriorityViaId: String?) =
        repository.searchTrips(null, null, originId, destinationId,
            viaId, outwardTime, false, false, false, false, false, false,
            emptySet(), null, null, null, 1, highPriorityViaId, false)
