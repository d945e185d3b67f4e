/*
 * Prepares the SwissPass session for the activity, then reports success.
 */
package ch.mnc.zvv.oneapp.compose.components

import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.helpers.SwissPassSession

/**
 * SwissPass login
 */
suspend fun swissPassLoginCoroutine(
    baseActivity: BaseActivity,
    onLoginSuccess: () -> Unit,
    swissPassMobileHelper: Lazy<SwissPassSession>
) {
    // Reading value creates the session on first use; onLoginSuccess runs only after
    // prepareSession returns without throwing.
    swissPassMobileHelper.value.let {
        it.prepareSession(baseActivity)
        onLoginSuccess()
    }
}
