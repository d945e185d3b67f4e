/*
 * Fetches recon data for the given string through the shared ApiClient, passing null for the other
 * three arguments.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import app.api.interceptor.ApiClient

class LoadReconCoroutine(val activity: SplashActivity, val it: String) {
    suspend operator fun invoke(): Any {
        activity.repository
        return ApiClient.instance.api.getRecon(null, null, it, null)
    }
}
