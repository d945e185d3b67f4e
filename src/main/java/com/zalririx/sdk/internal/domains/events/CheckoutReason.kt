/*
 * Lists the reasons a checkout event can record.
 */
package com.zalririx.sdk.internal.domains.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CheckoutReason {
    /**
     * The SerialName strings, not the constant names, are what gets written and read.
     */
    @SerialName("backendAutoClose") BACKEND_AUTO_CLOSE,
    @SerialName("backendZombieClose") BACKEND_ZOMBIE_CLOSE,
    @SerialName("beOut") BE_OUT,
    @SerialName("trackingIdle") TRACKING_IDLE,
    @SerialName("userAction") USER_ACTION,
    @SerialName("closedElsewhere") CLOSED_ELSEWHERE;
}
