package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal object ZalririxConfigurationAction {

    /** The block App launches when it comes to the foreground: [ZalririxStateCoroutine] for [state]. */
    operator fun invoke(state: CicoSessionState, zalririxConfigured: BooleanPreference, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
        { ZalririxStateCoroutine(state, zalririxConfigured).run() }
}
