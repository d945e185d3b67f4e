/*
 * Startup step for stop data: forces CommonState to initialize, launches a stop-data refresh on
 * the app scope's main context, then starts StopDataSyncer.
 */
package ch.mnc.zvv.oneapp.business

import ch.mnc.zvv.oneapp.business.common.CommonState
import ch.mnc.zvv.oneapp.business.common.StopDataSyncer
import ch.mnc.zvv.oneapp.business.common.refreshStopDataCoroutine
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import kotlinx.coroutines.launch
import timber.log.Timber

object StopsInitAction {

    suspend fun run() {
        try {
            // Touch the object so that it is initialized
            CommonState.INSTANCE
            // launch returns at once, so startSync runs without waiting for the refresh, and
            // exceptions inside the launched coroutine are not caught by this try.
            CoroutineHelpers.appScope.launch(CoroutineHelpers.mainContext) {
                refreshStopDataCoroutine()
            }
            StopDataSyncer.startSync()
        } catch (ex: Exception) {
            Timber.wtf("Stops init error ${ex}")
        }
    }
}
