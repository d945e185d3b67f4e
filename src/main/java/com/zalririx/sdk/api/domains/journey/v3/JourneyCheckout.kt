package com.zalririx.sdk.api.domains.journey.v3

import com.zalririx.sdk.api.domains.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How and when a journey was checked out. */
interface JourneyCheckout {
    val reason: JourneyCheckoutReason
    val timestamp: Instant
    val trackerClosedAt: Instant
}

/** Why a journey was checked out, as the server reports it. */
@Serializable
enum class JourneyCheckoutReason {
    @SerialName("backendAutoClose") BACKEND_AUTO_CLOSE,
    @SerialName("backendZombieClose") BACKEND_ZOMBIE_CLOSE,
    @SerialName("beOut") BE_OUT,
    @SerialName("trackingIdle") TRACKING_IDLE,
    @SerialName("userAction") USER_ACTION,
    @SerialName("closedElsewhere") CLOSED_ELSEWHERE,
}
