/*
 * Writes a tracker id as its plain string value and rebuilds the id from that string.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** A tracker id as its bare string. */
internal object TrackerIdSerializer : KSerializer<TrackerId> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("TrackerId", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: TrackerId) = encoder.encodeString(value.value())

    /**
     * Any checking of the string is left to TrackerId.create; this method adds none.
     */
    override fun deserialize(decoder: Decoder): TrackerId = TrackerId.create(decoder.decodeString())
}
