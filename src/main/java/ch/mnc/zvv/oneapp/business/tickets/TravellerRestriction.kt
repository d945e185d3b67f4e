package ch.mnc.zvv.oneapp.business.tickets

/** Why a traveller cannot be selected. */
enum class TravellerRestriction {
    CHILD_UNDER_SIX,
    SWISSPASS_NOT_LINKED,
    HALFTAX_PLUS_NOT_AVAILABLE,
}
