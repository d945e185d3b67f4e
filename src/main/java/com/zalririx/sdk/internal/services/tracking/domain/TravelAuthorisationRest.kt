package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo
import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorisation
import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorisationMetadata
import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorisationsAndTravellers
import com.zalririx.sdk.api.services.tracking.domain.TravelToken
import com.zalririx.sdk.api.services.tracking.domain.Traveller
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.TravellerListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TravelAuthorisationsAndTravellersRest(
    override val travelAuthorisation: TravelAuthorisationRest?,
    @Serializable(with = TravellerListSerializer::class)
    override val travellers: List<Traveller>,
) : TravelAuthorisationsAndTravellers

/**
 * A ticket of a tracker: its extra information, validity and the token shown to the inspector,
 * with the signature the server issued it under.
 */
@Serializable
data class TravelAuthorisationRest(
    override val additionalInfo: AdditionalInfo?,
    override val metadata: TravelAuthorisationMetadataRest?,
    override val travelToken: TravelToken?,
    val signature: String?,
) : TravelAuthorisation

@Serializable
data class TravelAuthorisationMetadataRest(
    val checkInStationId: String,
    val checkInStationName: String,
    val communityId: String,
    val description: String,
    val language: String?,
    val productId: String,
    @Serializable(with = InstantSerializer2::class)
    override val validFrom: Instant?,
    @Serializable(with = InstantSerializer2::class)
    override val validUntil: Instant?,
    override val validityDescription: String?,
    val validityDetails: String?,
) : TravelAuthorisationMetadata

@Serializable
@SerialName("novaPt")
data class NovaPt(
    override val fqCode: String,
    override val novaTicketId: String,
    val productId: String,
) : AdditionalInfo.NovaPt

@Serializable
@SerialName("empty")
data object Empty : AdditionalInfo.Empty

@Serializable
@SerialName("image")
data class ImageRest(
    override val data: String,
    val mimeType: String?,
) : TravelToken.Image

@Serializable
@SerialName("barcode")
data class BarcodeRest(
    override val data: String,
    val symbology: String,
) : TravelToken.Barcode
