/*
 * Wraps a tariff's id as a string; callers build one through create instead of naming an
 * implementation class.
 */
package com.zalririx.sdk.api.domains.pass.tariff

import com.zalririx.sdk.internal.domains.pass.tariff.TariffIdRest

interface TariffId {
    fun value(): String

    companion object {
        /** Throws IllegalArgumentException for a blank id. */
        @JvmStatic
        fun create(value: String): TariffId = TariffIdRest(value)
    }
}
