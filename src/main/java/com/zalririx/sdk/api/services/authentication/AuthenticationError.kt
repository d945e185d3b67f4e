package com.zalririx.sdk.api.services.authentication

/** Why an SMS authentication failed. */
interface AuthenticationError
