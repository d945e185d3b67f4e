/*
 * Loads a traveller's Leistungen from the NOVA customer endpoint and keeps the full list per
 * technical id for two minutes. Each network load also replaces the HalftaxPlusStore items with
 * the response's balance infos, and cache hits leave them alone. clearCache drops every entry, so
 * the next call for any id goes to the network.
 */
package ch.mnc.zvv.oneapp.repository

import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusStore
import ch.mnc.zvv.oneapp.extensions.DateUtils
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.Leistung
import app.api.interceptor.ApiClient
import app.util.AppHelpers
import java.util.Calendar
import java.util.Date

class NovaLeistungRepository {

    private val halfTaxPlusServiceHolder = AppHelpers.lazyResolve(HalftaxPlusStore::class.java)
    /**
     * Keyed by technicalId. Holds the unfiltered list together with the time it was loaded.
     */
    private val leistungenCache = mutableMapOf<String, LeistungsWithLastTime<Leistung>>()

    private val tokenProviderHolder = AppHelpers.lazyResolve(SwissPassSession::class.java)

    fun clearCache() {
        leistungenCache.clear()
    }

    suspend fun loadLeistungen(technicalId: String, onlyAbos: Boolean = false, forceRefresh: Boolean = false): List<Leistung> {
        val lastLoadedLeistungen = leistungenCache[technicalId]
        var leistungen = lastLoadedLeistungen?.leistungs ?: emptyList()

        // Cached results are reused for two minutes unless a refresh is forced
        val isCacheValid = if (lastLoadedLeistungen == null) false else {
            val calendar = DateUtils.createCalendar()
            calendar.time = Date(lastLoadedLeistungen.time)
            calendar.add(Calendar.MINUTE, 2)
            // For example, a list loaded at 10:00:00 expires at 10:02:00. A call at 10:02:00 still
            // reuses it, and one at 10:02:01 reloads it. With forceRefresh set, the call always
            // reloads.
            !calendar.before(DateUtils.createCalendar()) && !forceRefresh
        }

        if (!isCacheValid) {
            val accessToken = tokenProviderHolder.value.awaitReady()
            val api = ApiClient.instance.getApi()
            val response = api.getNovaCustomerLeistungs(technicalId, accessToken, "sbb")
            halfTaxPlusServiceHolder.value.items = response.htaPlusBalanceInfos
            leistungen = response.leistungs
            leistungenCache[technicalId] = LeistungsWithLastTime(leistungen, DateUtils.createCalendar().timeInMillis)
        }

        // The filter runs after caching, so one cached list serves both onlyAbos modes.
        return leistungen.filter { !onlyAbos || it.isAbo }
    }
}
