package com.zalririx.sdk.api.services.tracking.domain

import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.domains.user.TicketSettings

/**
 * What a check-in starts with: the community and station, the ticket options, whether be-out is
 * used, data the app attaches to the tracker and the travellers besides the user.
 */
data class CheckInParams @JvmOverloads constructor(
    val communityId: CommunityId,
    val station: Station,
    val ticketSettings: TicketSettings,
    val beOutEnabled: Boolean,
    val externalData: Map<String, String>? = null,
    val travellers: List<TravellerDraft>? = null,
)
