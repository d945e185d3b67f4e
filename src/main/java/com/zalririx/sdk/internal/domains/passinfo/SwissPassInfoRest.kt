/*
 * Holds a Swiss pass's class level, optional tariff id and ckmNumber as read from JSON, and
 * exposes each through the matching SwissPassInfo getter.
 */
package com.zalririx.sdk.internal.domains.passinfo

import com.zalririx.sdk.api.domains.pass.SwissPassInfo
import com.zalririx.sdk.api.domains.pass.swisspass.CkmNumber
import com.zalririx.sdk.api.domains.user.ClassLevel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic serialization, the class-level SerialName "swissPass" replaces the fully
 * qualified class name as the type discriminator value.
 */
@Serializable
@SerialName("swissPass")
internal data class SwissPassInfoRest(
    @SerialName("classLevel") val classLevel: ClassLevel,
    @SerialName("tariffId") val tariffId: String?,
    @SerialName("ckmNumber") val ckmNumber: CkmNumber,
) : SwissPassInfo {
    override fun classLevel(): ClassLevel = classLevel

    override fun tariffId(): String? = tariffId

    override fun ckmNumber(): CkmNumber = ckmNumber
}
