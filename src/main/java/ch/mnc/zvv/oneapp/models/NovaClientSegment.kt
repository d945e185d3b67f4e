package ch.mnc.zvv.oneapp.models

/**
 * The client segment of a NOVA offer, read by name from the backend and written by name to a
 * parcel: the fare the offer is priced at, under the names of FareType, by which the multicard
 * options pick the offer of the chosen fare. Gson reads an unknown name as null.
 */
enum class NovaClientSegment {
    FULL_FARE, HALF_FARE
}
