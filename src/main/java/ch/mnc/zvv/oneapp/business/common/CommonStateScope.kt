package ch.mnc.zvv.oneapp.business.common

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * [CommonState.scope]: the main scope of the shared stop data. refresh() marks the stop tables as
 * loaded; awaitStops() and awaitInit() suspend until the first refresh; sync() fetches the stop
 * tables from the server (when the settings carry a fingerprint) and reloads them.
 */
class CommonStateScope : CoroutineScope by MainScope() {
    private val stopsLoaded = CompletableDeferred<Unit>()

    init {
        // The first load (StopsInitAction) can find the tables still empty on a new device: each
        // sync of them (StopDataSyncer's event) loads them again.
        launch {
            CommonState.refreshStopDataEvent.observeForever { synced ->
                if (synced) this@CommonStateScope.launch { refreshStopDataCoroutine() }
            }
        }
    }

    fun refresh() {
        stopsLoaded.complete(Unit)
    }

    suspend fun awaitStops() = stopsLoaded.await()

    suspend fun awaitInit() = stopsLoaded.await()

    suspend fun sync() {
        StopDataSyncer.syncMutex.withLock {
            StopDataSyncer.ticketRepository.value.getSettings()?.allStopsFingerprint?.let {
                StopDataSyncer.syncStops(it)
            }
        }
        refreshStopDataCoroutine()
    }
}
