@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.ClassLevelConfigRequirementRest
import com.zalririx.sdk.internal.domains.FareTypeConfigRequirementRest
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The serializer of [TravelAuthorizationConfigRest]: fareType, classLevel and showClassLevel, all
 * required (the class's constructor checks the mask of the elements read).
 */
@OptIn(InternalSerializationApi::class)
internal object TravelAuthorizationConfigRestSerializer : GeneratedSerializer<TravelAuthorizationConfigRest> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.zalririx.sdk.internal.TravelAuthorizationConfigRest", this, 3
    ).apply {
        addElement("fareType", false)
        addElement("classLevel", false)
        addElement("showClassLevel", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        FareTypeConfigRequirementRest.serializer(),
        ClassLevelConfigRequirementRest.serializer(),
        Boolean.serializer()
    )

    override fun deserialize(decoder: Decoder): TravelAuthorizationConfigRest {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var mask = 0
        var fareType: FareTypeConfigRequirementRest? = null
        var classLevel: ClassLevelConfigRequirementRest? = null
        var showClassLevel = false
        var more = true
        while (more) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> more = false
                0 -> {
                    fareType = composite.decodeSerializableElement(descriptor, index, FareTypeConfigRequirementRest.serializer(), fareType)
                    mask = mask or (1 shl index)
                }
                1 -> {
                    classLevel = composite.decodeSerializableElement(descriptor, index, ClassLevelConfigRequirementRest.serializer(), classLevel)
                    mask = mask or (1 shl index)
                }
                2 -> {
                    showClassLevel = composite.decodeBooleanElement(descriptor, index)
                    mask = mask or (1 shl index)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return TravelAuthorizationConfigRest(mask, fareType, classLevel, showClassLevel)
    }

    override fun serialize(encoder: Encoder, value: TravelAuthorizationConfigRest) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(descriptor, 0, FareTypeConfigRequirementRest.serializer(), value.fareType)
        composite.encodeSerializableElement(descriptor, 1, ClassLevelConfigRequirementRest.serializer(), value.classLevel)
        composite.encodeBooleanElement(descriptor, 2, value.showClassLevel)
        composite.endStructure(descriptor)
    }
}
