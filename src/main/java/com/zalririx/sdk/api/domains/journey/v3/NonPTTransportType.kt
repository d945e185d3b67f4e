package com.zalririx.sdk.api.domains.journey.v3

import kotlinx.serialization.Serializable

/** How a leg off public transport was made, as the server names it. */
@Serializable
@JvmInline
value class NonPTTransportType(val value: String)
