package ch.mnc.zvv.oneapp.models

/**
 * A price computed after the trip search, matched to its trip by the trip's uuid.
 */
data class TripPriceResult(
    val tripUuid: String? = null,
    val price: Int? = null,
    val saverTicket: Boolean? = null,
)
