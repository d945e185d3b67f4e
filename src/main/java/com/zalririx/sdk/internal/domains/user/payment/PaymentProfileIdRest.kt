/*
 * Wraps a serialized string id so it can be used as the public PaymentProfileId.
 */
package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
internal value class PaymentProfileIdRest(val value: String) : PaymentProfileId {
    override fun value(): String = value
}
