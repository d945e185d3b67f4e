/*
 * Serializable inline value class backing PaymentProfileName that returns its wrapped string.
 */
package com.zalririx.sdk.api.domains.user.payment

import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class PaymentProfileNameRest(
    val value: String
) : PaymentProfileName {
    override fun value(): String = value
}
