/*
 * Startup step that initializes the Maps SDK with the latest renderer, with App as completion
 * callback; failures are logged.
 */
package ch.mnc.zvv.oneapp.business

import com.google.android.gms.maps.MapsInitializer
import timber.log.Timber

object MapsInitAction {

    suspend fun run(app: App) {
        try {
            MapsInitializer.initialize(app.applicationContext, MapsInitializer.Renderer.LATEST, app)
        } catch (ex: Exception) {
            Timber.wtf("Maps init error ${ex}")
        }
    }
}
