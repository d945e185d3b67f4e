/*
 * Decodes a tariff with its id, name and pass metadata, and returns them through the Tariff
 * interface; the id is checked by TariffIdRest during decoding.
 */
package com.zalririx.sdk.internal.domains.pass.tariff

import com.zalririx.sdk.api.domains.pass.PassMeta
import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.internal.PassMetaListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TariffRest(
    @SerialName("id")
    val tariffId: TariffIdRest,
    @SerialName("name")
    val name: String,
    @SerialName("passMetas")
    @Serializable(with = PassMetaListSerializer::class)
    val passMetas: List<PassMeta>
) : Tariff {
    override fun tariffId(): TariffId {
        return this.tariffId
    }

    override fun name(): String {
        return name
    }

    override fun passMetas(): List<PassMeta> {
        return passMetas
    }
}
