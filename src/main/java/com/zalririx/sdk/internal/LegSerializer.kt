/*
 * Bridges the API's JourneyLeg list and the REST leg model. Decoding uses JourneyLegRest's
 * generated list serializer and casts each element to JourneyLeg, and encoding does the reverse.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.journey.v3.JourneyLeg
import com.zalririx.sdk.internal.adapters.https.model.JourneyLegRest
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Reads each leg of a journey by its type tag into the PT or non-PT leg. */
internal object LegSerializer : KSerializer<List<JourneyLeg>> {
    private val serializer = ListSerializer(JourneyLegRest.serializer())

    override val descriptor: SerialDescriptor = serializer.descriptor

    override fun deserialize(decoder: Decoder): List<JourneyLeg> =
        serializer.deserialize(decoder).map { it as JourneyLeg }

    /**
     * Every leg passed in must be a JourneyLegRest; any other JourneyLeg implementation throws
     * ClassCastException here.
     */
    override fun serialize(encoder: Encoder, value: List<JourneyLeg>) =
        serializer.serialize(encoder, value.map { it as JourneyLegRest })
}
