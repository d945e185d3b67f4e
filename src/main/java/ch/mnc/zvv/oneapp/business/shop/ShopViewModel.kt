/*
 * Holds the journey state of the shop as LiveData stops and flags, maps a stop-search slot and a
 * shop tab to a search request type, and saves the chosen from/to pair as a connection through a
 * Koin-injected repository.
 */
package ch.mnc.zvv.oneapp.business.shop

import android.app.Application
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.business.common.SearchType
import ch.mnc.zvv.oneapp.models.Connection
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.repository.ConnectionRepository
import org.koin.java.KoinJavaComponent

class ShopViewModel(app: Application) : AbstractViewModel(app) {
    val fromStop = MutableLiveData<Stop?>(null)
    val toStop = MutableLiveData<Stop?>(null)
    val viaStop = MutableLiveData<Stop?>(null)
    val isValid = MutableLiveData<Boolean?>(false)
    val hasError = MutableLiveData<Boolean?>(false)
    private val repository: ConnectionRepository by KoinJavaComponent.inject(ConnectionRepository::class.java)

    companion object {
        const val DEFAULT_REQUEST_TYPE = 0x00;
    }

    /**
     * Types 0, 1 and 2 select origin, destination and via. TICKETS gets the TICKETSHOP variants
     * and every other tab gets the ZPASS ones, so type 1 on another tab yields
     * TICKETSHOP_ZPASS_DESTINATION_REQUEST, and any other type throws.
     */
    fun getRequestCodeFor(type: Int, tab: ShopActivity.ShopTab) = when (tab) {
        ShopActivity.ShopTab.TICKETS -> when (type) {
            DEFAULT_REQUEST_TYPE -> SearchType.TICKETSHOP_ORIGIN_REQUEST
            1 -> SearchType.TICKETSHOP_DESTINATION_REQUEST
            2 -> SearchType.TICKETSHOP_VIA1_REQUEST
            else -> throw NoWhenBranchMatchedException()
        }
        else -> when (type) {
            DEFAULT_REQUEST_TYPE -> SearchType.TICKETSHOP_ZPASS_ORIGIN_REQUEST
            1 -> SearchType.TICKETSHOP_ZPASS_DESTINATION_REQUEST
            2 -> SearchType.TICKETSHOP_ZPASS_VIA1_REQUEST
            else -> throw NoWhenBranchMatchedException()
        }
    }

    suspend fun saveFavoriteConnection() {
        // Returns silently unless both the from stop and the to stop are set.
        val fromStop = this.fromStop.value ?: return
        val toStop = this.toStop.value ?: return
        // Each end is keyed by its hafasId, or by its didok value as a string when hafasId is
        // null.
        val connection = Connection(fromStop.hafasId ?: fromStop.didok.toString(), fromStop, toStop.hafasId
                ?: toStop.didok.toString(), toStop)
        // favoriteAt is copied from an existing favorite, so saving again keeps that value.
        repository.findFavorite(connection)?.let {
            connection.favoriteAt = it.favoriteAt
        }
        repository.saveConnection(connection)
    }
}
