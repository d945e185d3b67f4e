/*
 * Serializable data class implementing RouteInfo, so decoded route fields can be passed wherever
 * RouteInfo is expected; agencyName, extendedGtfsType and shortName may be null.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.journey.v3.RouteInfo
import kotlinx.serialization.Serializable

@Serializable
internal data class RouteInfoRest(
    override val agencyId: String,
    override val agencyName: String?,
    override val extendedGtfsType: String?,
    override val gtfsType: String,
    override val name: String,
    override val shortName: String?
) : RouteInfo
