package ch.mnc.zvv.oneapp.business.cico.services

import kotlinx.coroutines.withContext
import app.api.interceptor.ApiClient

/** Fetch a Zalririx ID token from the backend and authenticate with it. */
internal suspend fun ZalririxManager.fetchIdToken(
    pnt: String,
    authClient: AuthStateListener,
    completionBlock: Runnable?
) {
    try {
        val response = ApiClient.api.getZalririxIdToken(pnt)
        // Both the success and the failure path switch to the main dispatcher, so authentication
        // and the toast run on the main thread.
        withContext(businessService.mainDispatcher) {
            authenticateWithIdToken(response, authClient, completionBlock)
        }
    } catch (e: Exception) {
        withContext(businessService.mainDispatcher) {
            reportApiError(e) // internally dispatches toast notification
        }
    }
}
