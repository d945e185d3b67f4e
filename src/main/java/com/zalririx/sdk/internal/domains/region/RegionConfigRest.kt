package com.zalririx.sdk.internal.domains.region

import com.zalririx.sdk.internal.TravelAuthorizationConfigRestSerializer
import com.zalririx.sdk.internal.TravelAuthorizationConfigRest
import com.zalririx.sdk.internal.domains.ImageMetaRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Several property names differ from their JSON keys (userConfig reads "userSettings"), so only a
 * SerialName change alters the wire format. id and timeZone must be non-null, and
 * travelAuthorizationSettings is decoded by TravelAuthorizationConfigRestSerializer.
 */
@Serializable
internal data class RegionConfigRest(
    @SerialName("id")
    val id: String,
    @SerialName("displayName")
    val displayName: String?,
    @SerialName("description")
    val description: String?,
    @SerialName("paymentSettings")
    val paymentSettings: PaymentSettingsRest?,
    @SerialName("timeZone")
    val timeZone: String,
    @SerialName("mainImage")
    val mainImage: List<ImageMetaRest>?,
    @SerialName("userSettings")
    val userConfig: UserConfigRest?,
    @SerialName("travelAuthorizationSettings")
    @Serializable(with = TravelAuthorizationConfigRestSerializer::class)
    val travelAuthorizationConfig: TravelAuthorizationConfigRest?,
    @SerialName("marketingSettings")
    val marketingConfig: MarketingConfigRest?,
    @SerialName("legalSettings")
    val legalConfig: LegalConfigRest?,
    @SerialName("companionsSettings")
    val companions: RegionCompanionsConfigurationRest?
)
