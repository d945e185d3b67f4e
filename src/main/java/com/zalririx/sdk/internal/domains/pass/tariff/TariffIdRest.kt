/*
 * Wraps a tariff identifier string that is serialized as the bare string.
 */
package com.zalririx.sdk.internal.domains.pass.tariff

import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class TariffIdRest(val value: String) : TariffId {
    /**
     * Runs on construction and on decoding alike, so a blank or whitespace-only id throws
     * IllegalArgumentException.
     */
    init {
        require(value.isNotBlank()) { "tariffId must not be blank: '$value'" }
    }

    override fun value(): String {
        return value
    }
}
