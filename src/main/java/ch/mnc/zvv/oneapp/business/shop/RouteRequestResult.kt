package ch.mnc.zvv.oneapp.business.shop

import ch.mnc.zvv.oneapp.models.Stop

/** The stops of a route picked in a shop screen: origin and destination, and an optional via. */
data class RouteRequestResult(
    val origin: Stop?,
    val destination: Stop?,
    val via: Stop? = null,
)
