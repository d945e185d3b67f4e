/*
 * Startup step that asks App to report background ANRs, logging failures instead of throwing.
 */
package ch.mnc.zvv.oneapp.business

import timber.log.Timber

object AnrInitAction {

    suspend fun run(app: App) {
        try {
            app.reportBackgroundAnrs()
        } catch (ex: Exception) {
            Timber.wtf("report ANR init error ${ex}")
        }
    }
}
