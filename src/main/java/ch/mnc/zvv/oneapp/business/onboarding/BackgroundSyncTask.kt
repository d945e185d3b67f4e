package ch.mnc.zvv.oneapp.business.onboarding

import ch.mnc.zvv.oneapp.business.common.CommonState

/**
 * Background sync logic.
 * Run with a loader by dispatchDeepLink.
 */
suspend fun backgroundSyncTask() {
    // Suspends until CommonState.scope.sync() returns.
    CommonState.scope.sync()
}
