package com.zalririx.sdk.internal

import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError

/**
 * Carries a public OpenIdConnectAuthError as one kind of OpenIdConnectFailure.
 */
internal class OpenIdConnectError(val error: OpenIdConnectAuthError) : OpenIdConnectFailure()
