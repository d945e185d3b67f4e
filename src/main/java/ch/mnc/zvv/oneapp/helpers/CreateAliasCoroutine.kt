package ch.mnc.zvv.oneapp.helpers

import app.api.interceptor.ApiClient

/**
 * Errors from the API call propagate to the caller.
 */
internal suspend fun createAlias(params: Map<String, Any>) =
    ApiClient.api.createAlias(params)

/** The createAlias call with [params], as the block of callWithApiErrors. */
class CreateAliasCoroutine(private val params: Map<String, Any?>) : suspend () -> ch.mnc.zvv.oneapp.models.PreorderResponse {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke() = createAlias(params as Map<String, Any>)
}
