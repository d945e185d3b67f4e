/*
 * Holds a fixed parameter map and, each time the object is invoked, makes one renewal-offers API
 * call with it.
 */
package ch.mnc.zvv.oneapp.business.common.services

import app.api.interceptor.ApiClient
import ch.mnc.zvv.oneapp.models.PostNovaOffersRenewalUrlResponse

/**
 * Retrieve Nova renewal offers.
 * @param params request parameters
 */
class NovaRenewalOffersRequest(private val params: Map<String, Any?>) {

    suspend operator fun invoke(): PostNovaOffersRenewalUrlResponse {
        return ApiClient.getApi().getNovaRenewalOffers(params)
    }

}
