package ch.mnc.zvv.oneapp.business

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

object AppStartFollowUpAction {

    /** The block App launches on start: the report of earlier ANRs ([AnrInitAction]) for [app]. */
    operator fun invoke(app: App, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = { AnrInitAction.run(app) }
}
