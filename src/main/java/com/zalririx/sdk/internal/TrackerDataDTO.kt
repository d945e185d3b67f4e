/*
 * Deserializable tracker payload that toTrackerData converts into the domain TrackerData. Most
 * fields pass straight through. When tickets is present, each Ticket becomes a
 * TravelAuthorisationsAndTravellersRest holding one User and a TravelAuthorisationRest built
 * according to the ticket's data type, and "MISSING" fills values the ticket lacks. When tickets
 * is null, travelAuthorisationsAndTravellers is used instead and must then be non-null. Null
 * client option entries are dropped, so {A, null} becomes {A}, and a null set becomes an empty
 * set.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.ISO8601Date
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.CommunityIdRest
import com.zalririx.sdk.api.services.tracking.domain.ImageTicketData
import com.zalririx.sdk.api.services.tracking.domain.NovaDVTicketData
import com.zalririx.sdk.api.services.tracking.domain.NovaTicketData
import com.zalririx.sdk.api.services.tracking.domain.StringCodeTicketData
import com.zalririx.sdk.api.services.tracking.domain.Ticket
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.Uic918_3TicketData
import com.zalririx.sdk.internal.services.tracking.domain.BarcodeRest
import com.zalririx.sdk.internal.services.tracking.domain.BeaconScanning
import com.zalririx.sdk.internal.services.tracking.domain.Empty
import com.zalririx.sdk.internal.services.tracking.domain.ImageRest
import com.zalririx.sdk.internal.services.tracking.domain.NovaPt
import com.zalririx.sdk.internal.services.tracking.domain.StringCode
import com.zalririx.sdk.internal.services.tracking.domain.StringCodeRest
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.services.tracking.domain.TravelAuthorisationMetadataRest
import com.zalririx.sdk.internal.services.tracking.domain.TravelAuthorisationRest
import com.zalririx.sdk.internal.services.tracking.domain.TravelAuthorisationsAndTravellersRest
import com.zalririx.sdk.internal.services.tracking.domain.User
import com.zalririx.sdk.internal.services.tracking.domain.toFareType
import kotlinx.serialization.Contextual
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class TrackerDataDTO(
    val id: TrackerId,
    val communityId: CommunityIdRest?,
    val checkedInAt: Instant,
    val checkInStationId: String,
    val checkInStationName: String?,
    @Required val tickets: List<@Contextual Ticket>? = null,
    val beaconScanning: BeaconScanning?,
    val externalData: Map<String, String>?,
    val clientOptions: Set<@Serializable(with = TrackerClientOptionSerializer::class) ClientOption?>?,
    val checkedOutAt: Instant?,
    val travelAuthorisationsAndTravellers: List<TravelAuthorisationsAndTravellersRest>?
) {

    /**
     * The ticket data is matched in four when expressions, each over the same five types without
     * an else branch: names, transport-specific authorisation, station name, and visual code. The
     * metadata station name prefers the name in image, NovaDV or UIC 918-3 data, then this
     * tracker's checkInStationName, then "MISSING".
     */
    fun toTrackerData(): TrackerData =
        TrackerData(
            id,
            communityId,
            checkedInAt,
            checkInStationId,
            checkInStationName,
            tickets?.map { ticket ->
                val (firstName, lastName, dob) = when(val ticketData = ticket.ticketData()) {
                    is ImageTicketData -> {
                        // Only image, NovaDV and UIC 918-3 data provide names and date of birth.
                        // Nova and string-code data give three nulls, so that User has null names
                        // and a null date of birth.
                        with(ticketData.userData()) {
                            Triple(firstName(), lastName(), dateOfBirth())
                        }
                    }
                    is NovaDVTicketData -> {
                        with(ticketData.userData()) {
                            Triple(firstName(), lastName(), dateOfBirth())
                        }
                    }
                    is NovaTicketData -> {
                        // TODO get user data that is inside the ticketData
                        Triple(null, null, null)
                    }
                    is StringCodeTicketData -> {
                        // TODO get user data that is inside the ticketData
                        Triple(null, null, null)
                    }
                    is Uic918_3TicketData -> {
                        with(ticketData.userData()) {
                            Triple(firstName(), lastName(), dateOfBirth())
                        }
                    }
                }
                // toFareType works on the display name text, and that same text is also kept as
                // fareTypeDisplayName.
                val fareType = ticket.fareTypeDisplayName().toFareType()
                // Each ticket yields exactly one User, with the placeholder id "MISSING" and null
                // discounts, wrapped below in a single-element traveller list.
                User(
                    id = "MISSING",
                    passes = ticket.passes(),
                    classLevel = ticket.classLevel(),
                    dateOfBirth = dob?.let { ISO8601Date(it) },
                    fareType = fareType,
                    fareTypeDisplayName = ticket.fareTypeDisplayName(),
                    lastName = lastName,
                    firstName = firstName,
                    requiresAdditionalCheck = ticket.requiresAdditionalCheck(),
                    discounts = null
                ).let { user ->
                    TravelAuthorisationsAndTravellersRest(
                        TravelAuthorisationRest(
                            when (val ticketData = ticket.ticketData()) {
                                is ImageTicketData -> null
                                is NovaDVTicketData -> {
                                    // NovaDV data becomes a NovaPt with its fq code and its ticket
                                    // id, or "MISSING" when the id is null. The third value is
                                    // always the placeholder.
                                    NovaPt(
                                        ticketData.fqCode(),
                                        ticketData.novaTicketId() ?: "MISSING",
                                        "MISSING"
                                    )
                                }
                                is NovaTicketData -> null
                                is StringCodeTicketData -> {
                                    // A null short code becomes "MISSING". The image, Nova and UIC
                                    // 918-3 branches return null, and the elvis after this when
                                    // turns that into Empty.
                                    StringCode(ticketData.shortCode() ?: "MISSING")
                                }
                                is Uic918_3TicketData -> null
                            } ?: Empty,
                            TravelAuthorisationMetadataRest(
                                checkInStationId,
                                when(val ticketData = ticket.ticketData()) {
                                    is ImageTicketData -> ticketData.checkInStationName()
                                    is NovaDVTicketData -> ticketData.checkInStationName()
                                    is Uic918_3TicketData -> ticketData.checkInStationName()
                                    is NovaTicketData -> null
                                    is StringCodeTicketData -> null
                                } ?: checkInStationName ?: "MISSING",
                                communityId?.value() ?: "MISSING",
                                ticket.description() ?: "MISSING",
                                ticket.language(),
                                "MISSING",
                                ticket.validFrom(),
                                ticket.validUntil(),
                                ticket.validityDescription() ?: "MISSING",
                                ticket.validityDetails() ?: "MISSING"
                            ),
                            when(val ticketData = ticket.ticketData()) {
                                is ImageTicketData -> {
                                    // Image data keeps its own MIME type. The barcode branches
                                    // below set the format by data type: qr_code for NovaDV and
                                    // Nova, aztec_code for UIC 918-3.
                                    ImageRest(
                                        ticketData.data(),
                                        ticketData.mimeType()
                                    )
                                }
                                is NovaDVTicketData -> {
                                    BarcodeRest(
                                        ticketData.data(),
                                        "qr_code"
                                    )
                                }
                                is NovaTicketData -> {
                                    // Nova data may be null, and then the barcode content becomes
                                    // "MISSING".
                                    BarcodeRest(
                                        ticketData.data() ?: "MISSING",
                                        "qr_code"
                                    )
                                }
                                is StringCodeTicketData -> {
                                    // joinToString uses the default ", " separator, so rows ["A",
                                    // "B"] become "A, B". Null rows give "MISSING".
                                    StringCodeRest(
                                        ticketData.rows()?.joinToString() ?: "MISSING"
                                    )
                                }
                                is Uic918_3TicketData -> {
                                    BarcodeRest (
                                        ticketData.data(),
                                        "aztec_code"
                                    )
                                }

                            },
                            "blank"
                        ),
                        listOf(user)
                    )
                }
            } ?: travelAuthorisationsAndTravellers!!,
            beaconScanning,
            externalData,
            clientOptions?.filterNotNull()?.toSet() ?: emptySet(),
            checkedOutAt
        )
}
