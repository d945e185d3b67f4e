package ch.mnc.zvv.oneapp.business

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

object AppForegroundAction {

    /** The block App launches when it comes to the foreground: registers the main traveller's push id. */
    operator fun invoke(app: App, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = { TravellerPushIdLoader(app).load() }
}
