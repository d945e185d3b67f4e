package ch.mnc.zvv.oneapp.business.common.services

import app.util.AppHelpers
import ch.mnc.zvv.oneapp.api.hafas.HafasRepository
import ch.mnc.zvv.oneapp.api.hafas.LocationResponse

/**
 * Text search for stops and places on HAFAS.
 */
class HafasStopsService {
    private val repository: Lazy<HafasRepository> = AppHelpers.lazyResolve(HafasRepository::class.java)

    suspend fun search(text: String): LocationResponse? = repository.value.getLocations(text, MAX_RESULTS)

    companion object {
        private const val MAX_RESULTS = 25
    }
}
