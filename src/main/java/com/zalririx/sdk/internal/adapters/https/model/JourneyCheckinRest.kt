/*
 * Serializable check-in record whose timestamp is converted between JSON and the SDK's Instant
 * type by InstantSerializer.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.journey.v3.JourneyCheckin
import com.zalririx.sdk.internal.InstantSerializer
import kotlinx.serialization.Serializable

@Serializable
internal data class JourneyCheckinRest(
    @Serializable(with = InstantSerializer::class)
    override val timestamp: Instant
) : JourneyCheckin
