package ch.mnc.zvv.oneapp.helpers

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.withContext
import app.api.interceptor.ApiClient

/**
 * Searches the NOVA customer by ckm and plz through the API and resumes [block] on success.
 * API errors are shown on the main thread, and then [block] is resumed with false.
 */
suspend fun searchNovaCustomerCoroutine(manager: SwissPassLoginManager, ckm: String, plz: String, block: CancellableContinuation<Boolean>) {
    try {
        manager.novaCustomer = ApiClient.api.searchNovaCustomer(ckm, plz)

        // block is resumed with whether runNovaSearch reports a customer.
        block.resumeWith(Result.success(manager.runNovaSearch()))
    } catch (e: Exception) {
        // Error feedback touches dialogs, so it runs on the main dispatcher.
        withContext(manager.businessService.value.main) {
            handleApiErrorCoroutine(manager, e)
        }
        block.resumeWith(Result.success(false))
    }
}
