/*
 * Serializable internal data holder that implements PaymentProfile and returns its stored fields
 * from the interface getters.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.api.domains.Tag
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentProfileRest(
    @SerialName("id")
    @Contextual
    val id: PaymentProfileId,
    @SerialName("billingAccount")
    @Contextual
    val billingAccount: BillingAccount,
    @SerialName("tags")
    val tags: Set<@Contextual Tag>,
    @SerialName("name")
    @Contextual
    val name: PaymentProfileName
) : PaymentProfile {
    override fun id(): PaymentProfileId = id

    override fun billingAccount(): BillingAccount = billingAccount

    override fun tags(): Set<Tag> = tags

    override fun name(): PaymentProfileName = name
}
