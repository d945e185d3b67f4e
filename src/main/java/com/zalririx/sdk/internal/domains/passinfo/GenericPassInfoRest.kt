/*
 * Maps a generic pass description from JSON onto the GenericPassInfo interface, carrying the class
 * level, an optional tariff id, a meta id and a display name. Each accessor returns its field as
 * it was decoded.
 */
package com.zalririx.sdk.internal.domains.passinfo

import com.zalririx.sdk.api.domains.pass.GenericPassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("generic")
internal data class GenericPassInfoRest(
    @SerialName("classLevel") val classLevel: ClassLevel,
    @SerialName("tariffId") val tariffId: String?,
    @SerialName("metaId") val metaId: String,
    @SerialName("displayName") val displayName: String,
) : GenericPassInfo {
    override fun classLevel(): ClassLevel = classLevel

    override fun tariffId(): String? = tariffId

    override fun metaId(): String = metaId

    override fun displayName(): String = displayName
}
