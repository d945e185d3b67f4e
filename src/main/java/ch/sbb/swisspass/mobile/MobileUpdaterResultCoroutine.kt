/*
 * Gets the updater's worker result from prepareResult, stores it on the updater, logs it and
 * returns it.
 */
package ch.sbb.swisspass.mobile

import androidx.work.ListenableWorker

suspend fun runMobileUpdater(updater: SwissPassMobileUpdater): ListenableWorker.Result? {
    updater.workerResult = updater.prepareResult()
    SwissPassMobileUpdater.LOGGER.info("updater: done " + updater.workerResult)
    return updater.workerResult
}
