package com.zalririx.sdk.api.services.tracking.domain

import com.zalririx.sdk.api.domains.Instant

/** A ticket issued for a journey and the travellers it covers. */
interface TravelAuthorisationsAndTravellers {
    val travelAuthorisation: TravelAuthorisation?
    val travellers: List<Traveller>
}

/** The ticket itself: what it shows and how long it is valid. */
interface TravelAuthorisation {
    val metadata: TravelAuthorisationMetadata?
    val travelToken: TravelToken?
    val additionalInfo: AdditionalInfo?
}

interface TravelAuthorisationMetadata {
    val validFrom: Instant?
    val validUntil: Instant?
    val validityDescription: String?
}
