/*
 * Serializable wire model of a journey payment profile, handed out to callers as
 * JourneyPaymentProfile.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.journey.v3.JourneyPaymentProfile
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileNameRest
import com.zalririx.sdk.internal.domains.TagRest
import kotlinx.serialization.Serializable

/**
 * Property names are the JSON keys here, as no SerialName is set.
 */
@Serializable
internal data class JourneyPaymentProfileRest(
    override val id: String,
    override val name: PaymentProfileNameRest,
    override val tags: Set<TagRest>
) : JourneyPaymentProfile
