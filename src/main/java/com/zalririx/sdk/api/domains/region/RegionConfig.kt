/*
 * Groups a region's settings in one data class with read-only properties, where only id and
 * timeZone are non-null, so each other section may be absent and callers must handle null.
 */
package com.zalririx.sdk.api.domains.region

import com.zalririx.sdk.api.domains.ImageMeta
import com.zalririx.sdk.api.domains.user.payment.PaymentProvider

data class RegionConfig(
    val id: String,
    val displayName: String?,
    val description: String?,
    val mainImage: List<ImageMeta>?,
    val timeZone: String,
    val paymentProviders: List<PaymentProvider>?,
    val userConfig: UserConfig?,
    val travelAuthorizationConfig: TravelAuthorizationConfig?,
    val marketingConfig: MarketingConfig?,
    val legalConfig: LegalConfig?,
    val companions: RegionCompanionsConfiguration?,
    val paymentSettings: PaymentSettings?
)
