/*
 * Holds a pass's class level, optional tariff id, maximo flag, zones and optional user image id as
 * decoded from JSON, and returns them unchanged through the VvvCardPassInfo accessors.
 */
package com.zalririx.sdk.internal.domains.passinfo

import com.zalririx.sdk.api.domains.ImageId
import com.zalririx.sdk.api.domains.pass.VvvCardPassInfo
import com.zalririx.sdk.api.domains.pass.zone.Zone
import com.zalririx.sdk.api.domains.user.ClassLevel
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic serialization, vvvCard is this class's type tag. Decoding zones needs a
 * contextual Zone serializer registered in the serializers module.
 */
@Serializable
@SerialName("vvvCard")
data class VvvCardPassInfoRest(
    @SerialName("classLevel") val classLevel: ClassLevel,
    @SerialName("tariffId") val tariffId: String?,
    override val isMaximo: Boolean,
    @SerialName("zones") val zones: List<@Contextual Zone>,
    @SerialName("userImageId") val userImageId: ImageId?
) : VvvCardPassInfo {
    override fun classLevel(): ClassLevel = classLevel

    override fun tariffId(): String? = tariffId

    override fun zones(): List<Zone> = zones

    override fun userImageId(): ImageId? = userImageId
}
