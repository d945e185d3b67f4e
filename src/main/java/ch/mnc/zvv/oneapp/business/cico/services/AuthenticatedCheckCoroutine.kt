/*
 * Launches an ID-token fetch on the app scope's IO context for the stored phone token and calls
 * completion from its callback; without a phone token, completion never runs.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import kotlinx.coroutines.launch

internal fun authenticatedCheck(
    manager: ZalririxCicoManager,
    completion: () -> Unit
) {
    val sessionEndHandler = manager.sessionEndHandler
    val authClient = manager.sessionManager.coordinator
    val phone = sessionEndHandler.phoneNumberToken
    if (phone != null) {
        CoroutineHelpers.appScope.launch(CoroutineHelpers.ioContext) { sessionEndHandler.fetchIdToken(phone, authClient) { completion() } }
    }
}
