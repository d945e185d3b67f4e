/*
 * Settles the continuation passed in by setMarketingConsent: if ensureEmailConfirmed throws, block
 * is cancelled with that exception; otherwise the user profile is synced and block resumes.
 */
package ch.mnc.zvv.oneapp.business.profile

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal suspend fun ProfileViewModel6.setSwissPassEmail(
    isChecked: Boolean,
    block: CancellableContinuation<Unit>
) {
    try {
        ensureEmailConfirmed(isChecked)
    } catch (e: Exception) {
        block.cancel(e)
        return
    }
    subscriptionRepository.syncUserProfile()
    block.resume(Unit)
}
