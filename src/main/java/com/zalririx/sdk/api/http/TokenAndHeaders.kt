package com.zalririx.sdk.api.http

import kotlinx.serialization.Serializable

/** A token handed in by the app, with the headers to send it in. */
@Serializable
data class TokenAndHeaders(
    val token: String,
    val headers: Map<String, String>,
)
