/*
 * Decodes a billing account from JSON and serves its owner info, insolvency flag, name and tags
 * through the BillingAccount getters, which return the stored fields unchanged.
 */
package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.Tag
import com.zalririx.sdk.api.domains.user.payment.BillingAccount
import com.zalririx.sdk.api.domains.user.payment.BillingAccountName
import com.zalririx.sdk.api.domains.user.payment.OwnerInfo
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A JSON object that lacks the insolvent key decodes as not insolvent, because that property has a
 * default.
 */
@Serializable
internal data class BillingAccountRest(
    @SerialName("ownerInfo")
    val ownerInfo: OwnerInfoRest?,
    @SerialName("insolvent")
    val insolvent: Boolean = false,
    // Interface-typed values are resolved through the serializers module, falling back to polymorphic
    @Contextual
    @SerialName("name")
    val name: BillingAccountName,
    @SerialName("tags")
    val tags: Set<@Contextual Tag>,
) : BillingAccount {
    override fun insolvent(): Boolean = insolvent
    override fun name(): BillingAccountName = name
    /**
     * May return null, since ownerInfo is nullable.
     */
    override fun ownerInfo(): OwnerInfo? = ownerInfo
    override fun tags(): Set<Tag> = tags
}
