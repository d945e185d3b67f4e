package ch.mnc.zvv.oneapp.business.onboarding

/**
 * Fetches the initial location on startup.
 */
suspend fun SplashActivity.splashStartup() {
    this.run {
        // Suspends the caller until fetchInitialLocation returns.
        fetchInitialLocation()
    }
}
