package ch.mnc.zvv.oneapp.models

/**
 * Three fixed choices, START, END and BOTH, with no data or behaviour of their own.
 */
enum class CityOfferType {
    START,
    END,
    BOTH
}
