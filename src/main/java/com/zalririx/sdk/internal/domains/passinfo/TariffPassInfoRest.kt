/*
 * Holds a tariff pass's class level, optional tariff id and required tariff name as read from
 * JSON, and exposes each through the matching TariffPassInfo getter.
 */
package com.zalririx.sdk.internal.domains.passinfo

import com.zalririx.sdk.api.domains.pass.TariffPassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The discriminator "tariff" separates this shape from "swissPass", which shares classLevel and
 * tariffId but has ckmNumber instead of tariffName.
 */
@Serializable
@SerialName("tariff")
internal data class TariffPassInfoRest(
    @SerialName("classLevel") val classLevel: ClassLevel,
    @SerialName("tariffId") val tariffId: String?,
    @SerialName("tariffName") val tariffName: String,
) : TariffPassInfo {
    override fun classLevel(): ClassLevel = classLevel

    override fun tariffId(): String? = tariffId

    override fun tariffName(): String = tariffName
}
