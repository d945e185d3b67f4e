package ch.mnc.zvv.oneapp.business.tickets

/** What the selection sheet warns about for a selected traveller. */
enum class TravellerWarning {
    CHILD_UNDER_SIX,
    TRAVELLER_AND_DOGS_BIKES_REDUCED,
    DOGS_BIKES_REDUCED,
    FULL_FARE_MULTICARD,
    HALFTAX_PLUS_NOT_AVAILABLE,
    NO_SWISSPASS_OFFER,
}
