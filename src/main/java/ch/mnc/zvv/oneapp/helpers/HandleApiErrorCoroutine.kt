package ch.mnc.zvv.oneapp.helpers

import ch.mnc.zvv.oneapp.api.ApiError
import dialogs.dismissSafely
import dialogs.showApiError
import app.api.interceptor.ApiClient

/**
 * Closes the loading dialog and shows the API error derived from [e], if any
 */
suspend fun handleApiErrorCoroutine(manager: SwissPassLoginManager, e: Exception): ApiError? {
    // The dialog is closed even when [e] maps to no ApiError. Then null is returned and no error
    // is shown.
    manager.activity.loadingDialog.dismissSafely()
    return ApiClient.toApiError(e)?.also {
        manager.activity.showApiError(it)
    }
}
