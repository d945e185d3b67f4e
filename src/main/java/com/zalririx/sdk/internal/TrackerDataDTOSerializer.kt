/*
 * Serializes TrackerDataDto as eleven fixed-index elements with kotlinx.serialization. The
 * descriptor fixes element names and order, and childSerializers lists the matching element
 * serializers in that same order. deserialize reads elements in whatever order the decoder yields
 * them into locals and records a presence bitmask. serialize writes all eleven in index order.
 * Elements 5, 7, 8 and 10 take their serializers from TrackerDataDto.childSerializers, so their
 * element types are defined there.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.CommunityIdRest
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.services.tracking.domain.BeaconScanning
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object TrackerDataDTOSerializer : GeneratedSerializer<TrackerDataDto> {

    /**
     * The element count passed here, 11, must equal the number of addElement calls below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.zalririx.sdk.internal.adapters.sqlite.TrackerDataDTO", this, 11
    ).apply {
        // Index order here defines the numeric indices used in deserialize and serialize, so
        // reordering these lines changes every index.
        addElement("id", false)
        addElement("communityId", false)
        addElement("checkedInAt", false)
        addElement("checkInStationId", false)
        addElement("checkInStationName", false)
        addElement("tickets", false)
        addElement("beaconScanning", false)
        addElement("externalData", false)
        addElement("clientOptions", false)
        addElement("checkedOutAt", false)
        addElement("travelAuthorisationsAndTravellers", false)
    }

    /**
     * Position i must hold the serializer for element i. Nullable wrappers mark which elements
     * accept null, and only 0, 2 and 3 do not.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = TrackerDataDto.childSerializers
        return arrayOf(
            TrackerIdSerializer,
            CommunityIdRest.serializer().nullable,
            InstantSerializer,
            String.serializer(),
            String.serializer().nullable,
            (serializers[5].value as KSerializer<Any>).nullable,
            BeaconScanning.serializer().nullable,
            (serializers[7].value as KSerializer<Any>).nullable,
            (serializers[8].value as KSerializer<Any>).nullable,
            InstantSerializer.nullable,
            (serializers[10].value as KSerializer<Any>).nullable
        )
    }

    override fun deserialize(decoder: Decoder): TrackerDataDto {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        val serializers = TrackerDataDto.childSerializers
        // Bit i is set once element i is seen. For example, input with only id, checkedInAt and
        // checkInStationId gives 1 + 4 + 8 = 13.
        var mask = 0
        var trackerId: TrackerId? = null
        var communityId: CommunityIdRest? = null
        var checkedInAt: Instant? = null
        var checkInStationId: String? = null
        var checkInStationName: String? = null
        var tickets: List<*>? = null
        var beaconScanning: BeaconScanning? = null
        var externalData: Map<*, *>? = null
        var clientOptions: Set<*>? = null
        var checkedOutAt: Instant? = null
        var travelAuthorisationsAndTravellers: List<*>? = null

        // The loop takes whatever index the decoder yields next, so input may list fields in any
        // order. A repeated field is decoded again with its earlier value passed as the previous
        // one.
        var more = true
        while (more) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> more = false
                0 -> {
                    trackerId = composite.decodeSerializableElement(descriptor, index, TrackerIdSerializer, trackerId)
                    mask = mask or (1 shl index)
                }
                1 -> {
                    communityId = composite.decodeNullableSerializableElement(descriptor, index, CommunityIdRest.serializer(), communityId)
                    mask = mask or (1 shl index)
                }
                2 -> {
                    checkedInAt = composite.decodeSerializableElement(descriptor, index, InstantSerializer, checkedInAt)
                    mask = mask or (1 shl index)
                }
                3 -> {
                    // checkInStationId is read as a plain string with no nullable path, matching
                    // its non-nullable serializer at index 3.
                    checkInStationId = composite.decodeStringElement(descriptor, index)
                    mask = mask or (1 shl index)
                }
                4 -> {
                    checkInStationName = composite.decodeNullableSerializableElement(descriptor, index, String.serializer(), checkInStationName)
                    mask = mask or (1 shl index)
                }
                5 -> {
                    // The serializer comes from TrackerDataDto.childSerializers, and the untyped
                    // result is cast back to the field's collection type.
                    tickets = composite.decodeNullableSerializableElement(descriptor, index, serializers[index].value as DeserializationStrategy<Any?>, tickets) as List<*>?
                    mask = mask or (1 shl index)
                }
                6 -> {
                    beaconScanning = composite.decodeNullableSerializableElement(descriptor, index, BeaconScanning.serializer(), beaconScanning)
                    mask = mask or (1 shl index)
                }
                7 -> {
                    externalData = composite.decodeNullableSerializableElement(descriptor, index, serializers[index].value as DeserializationStrategy<Any?>, externalData) as Map<*, *>?
                    mask = mask or (1 shl index)
                }
                8 -> {
                    clientOptions = composite.decodeNullableSerializableElement(descriptor, index, serializers[index].value as DeserializationStrategy<Any?>, clientOptions) as Set<*>?
                    mask = mask or (1 shl index)
                }
                9 -> {
                    checkedOutAt = composite.decodeNullableSerializableElement(descriptor, index, InstantSerializer, checkedOutAt)
                    mask = mask or (1 shl index)
                }
                10 -> {
                    travelAuthorisationsAndTravellers = composite.decodeNullableSerializableElement(descriptor, index, serializers[index].value as DeserializationStrategy<Any?>, travelAuthorisationsAndTravellers) as List<*>?
                    mask = mask or (1 shl index)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure must follow the loop so the decoder can finish reading the object.
        composite.endStructure(descriptor)
        // Elements never seen stay null here, and the mask is passed first so the constructor
        // receives which elements actually appeared.
        return TrackerDataDto(mask, trackerId, communityId, checkedInAt, checkInStationId, checkInStationName, tickets, beaconScanning, externalData, clientOptions, checkedOutAt, travelAuthorisationsAndTravellers)
    }

    /**
     * All eleven elements are written in index order with no presence check, and null values are
     * handed to the encoder rather than skipped.
     */
    override fun serialize(encoder: Encoder, value: TrackerDataDto) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        val serializers = TrackerDataDto.childSerializers
        // Elements 0, 2 and 3 use the non-nullable encode calls, matching childSerializers.
        composite.encodeSerializableElement(descriptor, 0, TrackerIdSerializer, value.trackerId)
        composite.encodeNullableSerializableElement(descriptor, 1, CommunityIdRest.serializer(), value.communityId)
        composite.encodeSerializableElement(descriptor, 2, InstantSerializer, value.checkedInAt)
        composite.encodeStringElement(descriptor, 3, value.checkInStationId)
        composite.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.checkInStationName)
        // These use the same childSerializers entries as deserialize, cast for encoding.
        composite.encodeNullableSerializableElement(descriptor, 5, serializers[5].value as SerializationStrategy<Any>, value.tickets)
        composite.encodeNullableSerializableElement(descriptor, 6, BeaconScanning.serializer(), value.beaconScanning)
        composite.encodeNullableSerializableElement(descriptor, 7, serializers[7].value as SerializationStrategy<Any>, value.externalData)
        composite.encodeNullableSerializableElement(descriptor, 8, serializers[8].value as SerializationStrategy<Any>, value.clientOptions)
        composite.encodeNullableSerializableElement(descriptor, 9, InstantSerializer, value.checkedOutAt)
        composite.encodeNullableSerializableElement(descriptor, 10, serializers[10].value as SerializationStrategy<Any>, value.travelAuthorisationsAndTravellers)
        composite.endStructure(descriptor)
    }

    /**
     * The type has no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
