/*
 * Serializable promo-code payload created through the static create factory. Its property is named
 * promoCode in JSON and exposes the Java getter promoCode().
 */
package com.zalririx.sdk.api.domains.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PromoCodeEntry private constructor(@SerialName("promoCode") @get:JvmName("promoCode") val promoCode: String?) {
    companion object {
        @JvmStatic
        fun create(promoCode: String?) = PromoCodeEntry(promoCode)
    }
}
