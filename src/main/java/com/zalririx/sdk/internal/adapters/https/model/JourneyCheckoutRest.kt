/*
 * Serializable REST model of a journey checkout: a reason plus two instants, exposed through the
 * JourneyCheckout interface.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.journey.v3.JourneyCheckout
import com.zalririx.sdk.api.domains.journey.v3.JourneyCheckoutReason
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.Serializable

@Serializable
internal data class JourneyCheckoutRest(
    override val reason: JourneyCheckoutReason,
    @Serializable(with = InstantSerializer2::class)
    override val timestamp: Instant,
    @Serializable(with = InstantSerializer2::class)
    override val trackerClosedAt: Instant
) : JourneyCheckout
