/*
 * Wraps a billing account name string in an inline value class that returns it through
 * BillingAccountName's value().
 */
package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.BillingAccountName
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class BillingAccountNameRest(val value: String) : BillingAccountName {
    override fun value() = value
}
