package ch.mnc.zvv.oneapp.extensions

import ch.mnc.zvv.oneapp.api.ApiError

/**
 * Runs an API call. A failure is posted like any API error and then handed to [onError]; the
 * result is null.
 */
suspend fun <T> tryRequest(block: suspend () -> T, onError: suspend (ApiError) -> Unit): T? =
    ApiCallCoroutine(block) { error ->
        onError(error)
        false
    }
