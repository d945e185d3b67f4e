package com.zalririx.sdk.internal

/** A failed token exchange. */
internal abstract class OpenIdConnectFailure
