package com.zalririx.sdk.api.http

/** How the SDK authorizes its calls to the server; [type] tags the stored form. */
interface AuthorizationStyle {
    val type: String
}
