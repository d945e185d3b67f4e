/*
 * Fetches the main traveller's travellers from the API and copies ids from the response into the
 * repository. When unpaired non-main travellers are present, it replaces the local traveller table
 * with the PERSON entries from the response. It then records the time of the successful call.
 */
package ch.mnc.zvv.oneapp.repository

import ch.mnc.zvv.oneapp.extensions.DateUtils
import ch.mnc.zvv.oneapp.models.TravellerType
import app.api.interceptor.ApiClient

import timber.log.Timber

internal class TravellerSyncAction(private val repository: TravellerRepository) {

    suspend operator fun invoke() {
        val mainTraveller = repository.findMainTraveller()
        mainTraveller ?: return
        val userId = mainTraveller.userId
        userId ?: return
        // A null from awaitReady stops the sync quietly, as do a missing main traveller or user
        // id.
        val accessToken = repository.appSettings.awaitReady()
        accessToken ?: return
        val response = try {
            ApiClient.getApi().getTravellers(userId = userId, "sbb")
        } catch (e: Exception) {
            val apiError = ApiClient.toApiError(e)
            Timber.d("failed to call get travellers: $apiError")
            return
        }
        repository.copyZalririxIds(response)

        if (repository.hasUnpairedNonMainTravellers(response)) {
            // All rows are deleted before saving, so afterwards only PERSON travellers from this
            // response remain.
            repository.travellerDao.deleteAll()

            val filtered = response.filter { it.type == TravellerType.PERSON }
            filtered.forEach { repository.saveTraveller(it) }
        }
        // The timestamp is set after any successful API call, even when nothing was replaced.
        val mills = DateUtils.createCalendar().timeInMillis
        repository.lastSuccessfulGetTravellersApiCall = mills
    }
}
