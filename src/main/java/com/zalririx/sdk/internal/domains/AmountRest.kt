package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Monetary amount with currency as defined by the REST server
 *
 * @property value: amount of money
 * @property currency: currency code
 */
@Serializable
internal data class AmountRest(
    @SerialName("amount")
    val value: Int,
    val currency: String
)
