/*
 * Runs a stop-data sync only when the settings fingerprint differs from the one stored in shared
 * preferences, with a mutex-guarded running flag so that only one sync runs at a time. The check
 * and the flag set happen under the lock, the slow sync runs outside it, and the flag is reset
 * under the lock afterwards. Duration and success are sent as an analytics event in both outcomes.
 */
package ch.mnc.zvv.oneapp.business.common

import android.content.SharedPreferences
import ch.mnc.zvv.oneapp.helpers.AnalyticsHelper
import ch.mnc.zvv.oneapp.models.Settings
import injection.getKoinDependency
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

suspend fun syncStopsData() {
    // Sync stops data if new fingerprint found.
    var fingerprnt: String? = null
    StopDataSyncer.syncMutex.withLock {
        // If another call has already started a sync, this call does nothing.
        if (!StopDataSyncer.isSyncRunning) {
            val preferences: SharedPreferences = getKoinDependency(SharedPreferences::class.java, null)
            val oldFingerPrint = preferences.getString("current allstops fingerprint", null)
            val settings: Settings? = StopDataSyncer.ticketRepository.value.getSettings()
            val newFingerprint = settings?.allStopsFingerprint

            // A null new fingerprint never triggers a sync, while a missing stored one with a
            // present new one does.
            if (newFingerprint != null && oldFingerPrint != newFingerprint) {
                StopDataSyncer.isSyncRunning = true
                fingerprnt = newFingerprint
            }
        }
    }

    if (fingerprnt != null) {
        val start = System.currentTimeMillis()
        try {
            StopDataSyncer.syncStops(fingerprnt!!)
            val duration = System.currentTimeMillis() - start
            AnalyticsHelper.trackEvent("TechnicalAction",
                "end sync data",
                mapOf("duration" to duration, "success" to "true"))
        } catch (e: Exception) {
            Timber.e("failed stops synchronization: $e")
            val duration = System.currentTimeMillis() - start
            AnalyticsHelper.trackEvent("TechnicalAction",
                "end sync data",
                mapOf("duration" to duration, "success" to "false", "error" to e))
        } finally {
            // Reset in finally, so a failed sync does not block later calls.
            StopDataSyncer.syncMutex.withLock {
                StopDataSyncer.isSyncRunning = false
            }
        }
    }
}
