package ch.mnc.zvv.oneapp.business

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

object ForegroundAction {

    /** The block App launches when it comes to the foreground: reloads the timetable data info. */
    operator fun invoke(@Suppress("UNUSED_PARAMETER") kind: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = { DataInfoReloader().reload() }
}
