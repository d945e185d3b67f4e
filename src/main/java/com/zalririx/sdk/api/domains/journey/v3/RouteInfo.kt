package com.zalririx.sdk.api.domains.journey.v3

/** The line a leg was travelled on, with its GTFS route type. */
interface RouteInfo {
    val agencyId: String
    val agencyName: String?
    val extendedGtfsType: String?
    val gtfsType: String
    val name: String
    val shortName: String?
}
