package ch.mnc.zvv.oneapp.api.ubique

import retrofit2.http.GET
import retrofit2.http.Url

/**
 *
 * Retrofit interface for zone data
 *
 */

interface UbiqueApi {

    /**
     * Each call supplies its own address; relative ones resolve against the base URL.
     */
    @GET
    suspend fun getZoneData(@Url url: String): ZonesResponse

}
