package ch.mnc.zvv.oneapp.helpers

import app.api.interceptor.ApiClient

/**
 * Errors from the API call propagate to the caller.
 */
internal suspend fun createAlias(params: Map<String, Any>) =
    ApiClient.api.createAlias(params)
