package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.api.ApiError
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import app.api.interceptor.ApiClient

/**
 * If the error is a denied error, stores the current date and the error message and publishes
 * the message in [phoneNumberFlow].
 * @return the parsed API error, if any.
 */
internal suspend fun ZalririxStateHolder.handleDeniedError(e: Exception): ApiError? {
    val error = ApiClient.toApiError(e)

    // Only errors of type denied are recorded. Any other result is returned without side effects.
    if (error != null && error.type == "denied") {
        lastCheckedDate = DateUtils2.formatIsoDateMillis(DateUtils2.now().timeInMillis)
        // A denied error without a message is recorded with the exception's text.
        val message = error.message ?: e.toString()
        pendingMessage = message
        phoneNumberFlow.value = message
    }

    return error
}
