package com.zalririx.sdk.internal.adapters.https.model

import kotlinx.serialization.Serializable

/** A leg as the server sends it; the "type" tag picks PT or NonPT. */
@Serializable
internal sealed class JourneyLegRest {
    abstract val type: String
}
