package ch.mnc.zvv.oneapp.business

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

object StartupAction {

    /** The block App launches on start: the stop data init ([StopsInitAction]). */
    operator fun invoke(@Suppress("UNUSED_PARAMETER") kind: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = { StopsInitAction.run() }
}
