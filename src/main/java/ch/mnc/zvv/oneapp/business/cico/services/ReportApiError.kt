package ch.mnc.zvv.oneapp.business.cico.services

import app.api.interceptor.ApiClient
import ui.ContextUtils

/** Report API errors from CICO as a toast - called from the main thread. */
internal suspend fun reportApiError(e: Exception): String? {
    val error = ApiClient.toApiError(e)
    val message = error?.message
    // An error without a message shows no toast and returns null.
    if (message != null)
        ContextUtils.showToast(message)

    return message
}
