package ch.mnc.zvv.oneapp.business

import timber.log.Timber

object AnrInitAction {

    suspend fun run(app: App) {
        // Failures are logged and not rethrown, so startup continues.
        try {
            App.reportBackgroundAnrs(app)
        } catch (ex: Exception) {
            Timber.a("report ANR init error ${ex}")
        }
    }
}
