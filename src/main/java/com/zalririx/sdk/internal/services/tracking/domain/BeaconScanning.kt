package com.zalririx.sdk.internal.services.tracking.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Whether beacons are scanned during the journey of a tracker, and which beacon uuids count.
 */
@Serializable
data class BeaconScanning(
    @SerialName("enabled") val enabled: Boolean,
    @SerialName("uuids") val uuids: List<String> = emptyList(),
)
