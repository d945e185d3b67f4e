/*
 * Loads zone data once and caches it in the shared ZonesHolder, so later calls return the cached
 * value. Missing settings or a missing link return the still-empty cache. Any exception is printed
 * and yields null.
 */
package ch.mnc.zvv.oneapp.repository

import ch.mnc.zvv.oneapp.api.ubique.UbiqueNetworkService
import ch.mnc.zvv.oneapp.api.ubique.ZonesResponse
import java.net.URL
import app.util.AppHelpers

class ZoneDataFetcher(private val zonesHolder: ZonesHolder) {
    suspend fun fetch(): ZonesResponse? {
        try {
            // cached in memory
            if (zonesHolder.zones != null) {
                return zonesHolder.zones
            }

            val settingsRepository =
                AppHelpers.getKoinDependency(SettingsRepository::class.java)
            val settings = settingsRepository.getSettings() ?: return zonesHolder.zones
            val mapZonesLink = settings.mapZones ?: return zonesHolder.zones
            val url = URL(mapZonesLink);
            // Port and path are dropped from the base, and the full link is then passed to
            // getZoneData.
            val baseUrl = url.protocol + "://" + url.host + "/"

            val ubiqueNetworkService = UbiqueNetworkService.api(baseUrl);
            zonesHolder.zones = ubiqueNetworkService.getZoneData(mapZonesLink)

            return zonesHolder.zones
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
