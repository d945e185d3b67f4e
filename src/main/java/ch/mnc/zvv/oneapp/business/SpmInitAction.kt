/*
 * Startup step that runs app.initSnackbarBus and logs any Exception; invoke wraps run as a
 * CoroutineScope block for App to launch, ignoring its continuation argument.
 */
package ch.mnc.zvv.oneapp.business

import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import kotlin.coroutines.Continuation

object SpmInitAction {

    /** The block App launches on start: [run] for [app]. */
    operator fun invoke(app: App, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = { run(app) }

    suspend fun run(app: App) {
        try {
            app.initSnackbarBus()
        } catch (ex: Exception) {
            Timber.wtf("SPM init error ${ex}")
        }
    }
}
