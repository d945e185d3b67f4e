/*
 * Station record decoded from JSON that implements Station by returning its stored properties. The
 * location and the community ids use contextual serializers, so the serializers module must
 * register serializers for them.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class StationRest(
    val id: String,
    val name: String,
    @Contextual val location: GeoJsonPoint,
    val communities: List<@Contextual CommunityId>
) : Station {
    override fun id(): String = id

    override fun name(): String = name

    override fun location(): GeoJsonPoint = location

    override fun communities(): List<CommunityId> = communities
}
