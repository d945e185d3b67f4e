package ch.mnc.zvv.oneapp.business

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

object RefreshAction {

    /** The block App launches on resume and after a ticket purchase: redraws the ticket widgets. */
    operator fun invoke(app: App, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = { GlanceWidgetUpdater(app).update() }
}
