/*
 * Keeps the half-fare plus balances and a loading flag. Access-token and eligibility calls go
 * through one shared HalftaxPlusHelper held in the companion.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus

import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.Traveller

import kotlinx.coroutines.flow.MutableStateFlow

class HalftaxPlusStore {

    /**
     * inject returns a Lazy, so Koin resolves SwissPassSession only when its value is first read,
     * not when the store is built.
     */
    val service = org.koin.java.KoinJavaComponent.inject<SwissPassSession>(SwissPassSession::class.java)

    var items: List<HtaPlusBalanceInfo> = emptyList()

    /** The balances as the last leistungen response published them. */
    var publishedItems: List<HtaPlusBalanceInfo>
        get() = items
        set(value) {
            items = value
        }

    /**
     * Starts as false.
     */
    val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    companion object {
        // Every companion call goes through this single instance.
        @JvmField
        val instance = HalftaxPlusHelper()

        suspend fun addAccessToken(map: MutableMap<String, in String>) = instance.addAccessToken(map)

        suspend fun isHalftaxPlusEligible(traveller: Traveller) = instance.isHalftaxPlusEligible(traveller)
    }
}
