package com.zalririx.sdk.api.domains

import com.zalririx.sdk.api.services.tracking.domain.CommunityId

/** A stop one can check in at, and the communities it belongs to. */
interface Station {
    fun id(): String
    fun name(): String
    fun location(): GeoJsonPoint
    fun communities(): List<CommunityId>
}
