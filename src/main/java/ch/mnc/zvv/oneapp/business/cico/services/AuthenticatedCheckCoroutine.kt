package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import kotlinx.coroutines.launch

internal fun authenticatedCheck(
    manager: ZalririxCicoManager,
    completion: () -> Unit
) {
    val sessionEndHandler = manager.sessionEndHandler
    val authClient = manager.sessionManager.authClient()
    val phone = sessionEndHandler.phoneNumberToken2
    // Without a phone token nothing is launched, and completion is never called.
    if (phone != null) {
        CoroutineHelpers.appScope.launch(sessionEndHandler.dispatchers.io) { sessionEndHandler.checkEnd(phone, authClient) { completion() } }
    }
}
