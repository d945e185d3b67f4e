package com.zalririx.sdk.api.domains.journey.v3

import com.zalririx.sdk.api.domains.Tag
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileNameRest

/** The payment profile a journey was charged to. */
interface JourneyPaymentProfile {
    val id: String
    val name: PaymentProfileNameRest
    val tags: Set<Tag>
}
