package com.zalririx.sdk.internal.domains

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * Serializable station lookup settings with an optional list of beacon UUIDs. UUID is contextual,
 * so the Json instance needs a registered UUID serializer.
 */
@Serializable
internal data class StationLookupConfiguration(
    @SerialName("beaconUuids") val beaconUuids: List<@Contextual UUID>?
)
