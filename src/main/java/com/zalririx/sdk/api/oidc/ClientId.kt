package com.zalririx.sdk.api.oidc

import kotlinx.serialization.Serializable

/** The OpenID Connect client id the app is registered under. */
@Serializable
@JvmInline
value class ClientId(val value: String)
