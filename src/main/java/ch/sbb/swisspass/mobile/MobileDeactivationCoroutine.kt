package ch.sbb.swisspass.mobile

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that requests the SwissPass Mobile deactivation and hands the outcome to [listener].
 */
internal fun SwissPassMobileClient.mobileDeactivationCoroutine(listener: LoginListener): suspend CoroutineScope.() -> Unit = {
    val outcome = requestSwissPassMobileDeactivation()
    listener.onResult(outcome)
}
