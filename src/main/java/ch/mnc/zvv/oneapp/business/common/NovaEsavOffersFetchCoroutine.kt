package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.api.zvvticketing.Api
import ch.mnc.zvv.oneapp.models.GetNovaEsavOffersResponse
import app.api.interceptor.ApiClient

/**
 * Requests the NOVA eSAV offers for a leistung.
 *
 * @param leistungId The leistung id.
 * @param lastValidityDate The last validity date, only sent when present.
 *
 * @return The get nova esav offer response.
 */
public suspend fun novaEsavOffersFetchCoroutine(
    leistungId: String,
    lastValidityDate: Long?
): GetNovaEsavOffersResponse? {
    val properties = mutableMapOf<String, Any>("leistungs_id" to leistungId)
    // A null date leaves the key out of the map entirely, so the map holds only non-null values.
    lastValidityDate?.let {
        properties["last_validity_date"] = lastValidityDate
    }

    val api: Api = ApiClient.getApi()
    val request = api.getNovaEsavOffers(properties)

    return request
}
