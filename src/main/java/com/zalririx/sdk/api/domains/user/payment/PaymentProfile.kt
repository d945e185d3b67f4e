package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.api.domains.Tag

/** A named set of billing details the user pays from. */
interface PaymentProfile {
    fun id(): PaymentProfileId
    fun billingAccount(): BillingAccount
    fun tags(): Set<Tag>
    fun name(): PaymentProfileName
}
