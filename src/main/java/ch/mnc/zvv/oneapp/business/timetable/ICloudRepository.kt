package ch.mnc.zvv.oneapp.business.timetable

import app.api.interceptor.ApiClient
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripPriceResult
import ch.mnc.zvv.oneapp.models.TripResponse

/**
 * The timetable search of the ticketing backend: one page of trips for the search form's options,
 * and the prices that follow asynchronously.
 */
class ICloudRepository {

    /** [scrType] null runs a new search, false pages with [scrFront], true pages with [scrBack]. */
    suspend fun getTrips(
        dateTime: Long,
        arrive: Boolean,
        departureStop: Stop,
        viaId: String?,
        arrivalStop: Stop,
        options: TimetableOptions,
        dayOfBirth: Long?,
        hasHalfFarePass: Boolean?,
        scrType: Boolean?,
        scrFront: String?,
        scrBack: String?,
    ): TripResponse {
        val ttTypes = options.transportMeansOptions.transportMeansValue?.toString()
        return ApiClient.api.getTrips(
            dayOfBirth,
            hasHalfFarePass,
            departureStop.hafasId,
            arrivalStop.hafasId,
            viaId,
            dateTime,
            !arrive,
            false,
            null,
            if (options.optionsNoChange) 0 else null,
            options.optionsMobilityWith,
            null,
            null,
            null,
            null,
            ttTypes,
            if (!arrive && ttTypes == null) 3 else null,
            null,
            null,
            when (scrType) {
                true -> scrBack
                false -> scrFront
                null -> null
            },
            true,
        )
    }

    suspend fun getPrices(asyncPricesId: String): List<TripPriceResult> = ApiClient.api.getTripsPrices(asyncPricesId)
}
