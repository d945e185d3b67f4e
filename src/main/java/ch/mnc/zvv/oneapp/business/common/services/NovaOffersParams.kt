/*
 * Builds a flat map of indexed traveller parameters for Nova offer requests and sends it to the
 * API. The companion functions keep no state: addTravellerParams writes keys into a caller-owned
 * map, and fetchNovaOffers sends a copy of a map with one extra flag. The instance methods load
 * travellers from TravellerRepository, write them into the map they were given and return that
 * same map, so a map can be filled and then passed to fetchNovaOffers.
 */
package ch.mnc.zvv.oneapp.business.common.services

import app.api.interceptor.ApiClient
import app.util.AppHelpers
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.extensions.callWithApiErrors
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.models.GetNovaOffersResponse
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TravellerType
import ch.mnc.zvv.oneapp.repository.TravellerRepository

class NovaOffersParams() {

    companion object {
        /**
         * Add travellers parameters to an existing MutableMap.
         * @param travellers list of traveller objects containing all the info required for parameters
         */
        fun addTravellerParams(travellers: List<Traveller>, params: MutableMap<String, Any?>) {

            // Example for index 1 with a PERSON: traveller1uuid, traveller1type,
            // traveller1birthdate, traveller1hashalffare and traveller1receiveOnSwisspassOffer are
            // written. Existing keys are overwritten, but keys from a longer earlier list stay in
            // the map.
            travellers.forEachIndexed { index, traveller ->
                params["traveller${index}uuid"] = traveller.uuid
                params["traveller${index}type"] = traveller.type.toString()

                // The tkid key is written only when technicalId is non-null.
                traveller.technicalId?.let {
                    val key = "traveller${index}tkid"
                    params[key] = it
                }

                if (traveller.type == TravellerType.PERSON) {
                    // birthdate
                    val key = "traveller${index}birthdate"
                    // A PERSON traveller must have a birthdate; a null one throws here.
                    params[key] = DateUtils2.formatIsoDateMillis(traveller.birthdate!!)
                    // halffare
                    params["traveller${index}hashalffare"] = traveller.isReduced()
                    // swisspass
                    params["traveller${index}receiveOnSwisspassOffer"] = traveller.receiveOnSwisspassOffer
                }
            }
        }
        suspend fun fetchNovaOffers(params: Map<String, Any?>): GetNovaOffersResponse? {
            // The map is copied, so the caller's map is left unchanged, and the flag is always
            // true, replacing any value passed in.
            val updatedParams = params.toMutableMap().apply {
                this["acceptOnSwisspassOffer"] = true
            }

            return CoroutineHelpers.callWithApiErrors({
                    ApiClient.getApi().getNovaOffers(updatedParams)
            }, null)
        }
    }
    private val repositoryProvider = AppHelpers.lazyResolve(TravellerRepository::class.java)

    /**
     * Retrieve the main traveller from {@link TravellerRepository} and add it to params
     */
    suspend fun addTravellersFromRepository(params: MutableMap<String, Any?>) : MutableMap<String, Any?> {
        // Only the main traveller is added; when there is none, params comes back unchanged.
        val mainTraveller = repositoryProvider.value.findMainTraveller()
        if (mainTraveller != null)
            NovaOffersParams.addTravellerParams(listOf(mainTraveller), params)
        return params
    }

    /** Refresh travellers if expired, load them and add them to given params */
    suspend fun addRenewalTravellerParams(params: MutableMap<String, Any?>) : MutableMap<String, Any?> {
        // The refresh runs before loading, so the list that is loaded reflects any renewal.
        repositoryProvider.value.refreshTravellersIfExpired()
        val travellers = repositoryProvider.value.loadTravellers()
        NovaOffersParams.addTravellerParams(travellers, params)

        return params
    }
}
