package com.zalririx.sdk.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One iBeacon seen by a BLE scan: its proximity uuid, major and minor, and the signal strength.
 */
@Serializable
internal data class AuthOutcome(
    @SerialName("uuid") val uuid: String,
    @SerialName("major") val major: Int,
    @SerialName("minor") val minor: Int,
    @SerialName("rssi") val rssi: Int,
) {
    /** The beacon's identity, as station configurations list it: uuid, major and minor. */
    val id: String
        get() = "$uuid:$major:$minor"
}
