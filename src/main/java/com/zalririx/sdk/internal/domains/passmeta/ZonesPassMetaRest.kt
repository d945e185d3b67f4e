/*
 * Zone-based pass metadata, decoded from a serialized list of ZoneRest entries.
 */
package com.zalririx.sdk.internal.domains.passmeta

import com.zalririx.sdk.api.domains.pass.ZonesPassMeta
import com.zalririx.sdk.api.domains.pass.zone.Zone
import com.zalririx.sdk.internal.domains.pass.zone.ZoneRest
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("zones")
internal data class ZonesPassMetaRest(
    val zones: List<ZoneRest>
) : ZonesPassMeta {

    /**
     * Returns the stored list directly, exposed as a list of the API Zone type.
     */
    override fun zones(): List<Zone> = zones
}
