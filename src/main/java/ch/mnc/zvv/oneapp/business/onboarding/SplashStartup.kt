package ch.mnc.zvv.oneapp.business.onboarding

import ch.mnc.zvv.oneapp.business.onboarding.SplashActivity.Companion.fetchInitialLocation

/**
 * Fetches the initial location on startup.
 */
suspend fun SplashActivity.splashStartup() {
    this.run {
        // Suspends the caller until fetchInitialLocation returns.
        fetchInitialLocation(this)
    }
}
