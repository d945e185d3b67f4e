package ch.mnc.zvv.oneapp.helpers

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

object SnackbarBusAction {

    /** The SwissPass session init App runs on start: waits until [session] has loaded the traveller state. */
    operator fun invoke(session: SwissPassSession, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = { session.job.join() }
}
