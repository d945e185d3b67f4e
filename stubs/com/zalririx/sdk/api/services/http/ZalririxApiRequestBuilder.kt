// Stand-in for the check-in SDK's request builder (package com.zalririx.sdk.api.services.http), which
// no registry serves: only the members the app's code calls.
package com.zalririx.sdk.api.services.http

/** A path below the SDK's API base URL, e.g. "v1/users/me". */
data class ResourcePath(val value: String)

data class UrlQueryParams(val params: Map<String, String>)

/** A ready request: the full [url] and the [headers] that carry the session's credentials. */
data class ZalririxApiRequestTemplate(val url: String, val headers: Map<String, String>)

/** Builds requests to the SDK's backend for calls the SDK itself does not offer. */
interface ZalririxApiRequestBuilder {
    suspend fun buildWithValidCredentials(
        path: ResourcePath,
        queryParams: UrlQueryParams,
        headers: List<Pair<String, String>>,
    ): ZalririxApiRequestTemplate
}
