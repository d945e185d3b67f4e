/*
 * Loads trip prices for asyncPricesId by calling getTripsPrices on the shared API client.
 */
package ch.mnc.zvv.oneapp.business.timetable

import app.api.interceptor.ApiClient

internal suspend fun TimetableViewModel.loadTripsPrices(
    asyncPricesId: String
) = tripRepository.let { ApiClient.instance.api.getTripsPrices(asyncPricesId) }
