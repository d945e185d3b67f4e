package ch.mnc.zvv.oneapp.business

import timber.log.Timber

object SpmInitAction {

    suspend fun run(app: App) {
        // Failures are logged and not rethrown, so the caller continues.
        try {
            App.flushSnackbars(app)
        } catch (ex: Exception) {
            Timber.wtf("SPM init error ${ex}")
        }
    }
}
