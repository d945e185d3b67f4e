/*
 * Refreshes the locally stored stops, local networks and short-distance lists from the API and
 * records the server's stops fingerprint. startSync is the entry point: on the main context it
 * reads the fingerprint from the settings and, if there is one, runs syncStops, while the
 * isSyncRunning flag turns away overlapping starts. syncStops upserts the fetched stops, deletes
 * the ones no longer delivered and replaces the two other tables wholesale. It then saves the
 * fingerprint and raises the stop-data refresh event.
 */
package ch.mnc.zvv.oneapp.business.common

import android.content.SharedPreferences
import app.api.interceptor.ApiClient
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.extensions.StringUtils
import ch.mnc.zvv.oneapp.repository.KurzstreckeRepository
import ch.mnc.zvv.oneapp.repository.LokalnetzRepository
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import ch.mnc.zvv.oneapp.repository.StopRepository
import app.util.AppHelpers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import app.database.LokalnetzListDao
import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase

object StopDataSyncer {
    internal val ticketRepository = AppHelpers.lazyResolve(SettingsRepository::class.java)
    private val stopRepository = AppHelpers.lazyResolve(StopRepository::class.java)
    private val networkRepository = AppHelpers.lazyResolve(LokalnetzRepository::class.java)
    private val shortDistanceRepository = AppHelpers.lazyResolve(KurzstreckeRepository::class.java)
    internal var isSyncRunning = false
    internal val syncMutex: Mutex = Mutex()

    suspend fun syncStops(fingerprint: String) {
        // This snapshot is taken before the insert, so stops missing from the new data can be
        // found afterwards.
        val allStops = stopRepository.value.getAllStops()
        val data = ApiClient.instance.api.getAllStops()
        data.forEach {
            it.nameWithoutAccents = StringUtils.normalizeForSearch(it.name)
        }
        val allStopDids = data.map { it.didok }.toSet()
        // Update stops
        stopRepository.value.stopDao.insertAll(data)

        // Remove stops that are no longer delivered, in chunks of 900
        val stopsToRemove = allStops.filterNot { allStopDids.contains(it.didok) }
        // Ids go to the DAO in groups of at most 900, so 2,000 stale stops make three calls (900,
        // 900, 200).
        stopsToRemove
            .chunked(900)
            .forEach { chunk ->
                stopRepository.value.stopDao.deleteByDidok(chunk.map { it.didok })
            }

        stopRepository.value.getAllStops()

        val networks = ApiClient.instance.api.getLokalnetz()
        // Deleting and then inserting replaces the whole table with the fetched list.
        networkRepository.value.lokalnetzDao.deleteAll()
        networkRepository.value.lokalnetzDao.insertAll(networks)

        val shortDistances = ApiClient.instance.api.getKurzstrecke()
        shortDistanceRepository.value.dao.deleteAll()
        shortDistanceRepository.value.dao.insertAll(shortDistances)

        val sharedPreferences: SharedPreferences =
            AppHelpers.getKoinDependency(SharedPreferences::class.java, null)
        // The fingerprint is written only after every fetch and write above has succeeded, so an
        // exception earlier leaves the old fingerprint stored.
        sharedPreferences.edit().putString("current allstops fingerprint", fingerprint).apply()
        CoroutineHelpers.appScope.launch(CoroutineHelpers.getMainContext()) {
            CommonState.refreshStopDataEvent.value = true
        }
    }

    fun startSync() {
        // The flag is checked and set with no suspension in between, on the context that
        // getMainContext returns.
        CoroutineHelpers.appScope.launch(CoroutineHelpers.getMainContext()) {
            // Skip if a sync is already running
            if (isSyncRunning) {
                return@launch
            }
            isSyncRunning = true
            try {
                val fingerprint = ticketRepository.value.getStopsFingerprint()
                if (fingerprint != null) {
                    syncStops(fingerprint)
                }
            } finally {
                // The flag is reset in finally, so a failed sync does not block later starts.
                isSyncRunning = false
            }
        }
    }
}

/** The repository's short-distance DAO, taken from the same database. */
private val KurzstreckeRepository.dao: LokalnetzListDao
    get() = AppHelpers.getKoinDependency(ZVVRoomDatabase::class.java).kurzstreckeDao()

/** The stops fingerprint the server last reported, null before the settings are loaded. */
private suspend fun SettingsRepository.getStopsFingerprint(): String? = getSettings()?.allStopsFingerprint
