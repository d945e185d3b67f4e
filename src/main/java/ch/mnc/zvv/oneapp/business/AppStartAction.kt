package ch.mnc.zvv.oneapp.business

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

object AppStartAction {

    /** The block App launches on start: the maps init ([MapsInitAction]) for [app]. */
    operator fun invoke(app: App, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = { MapsInitAction.run(app) }
}
