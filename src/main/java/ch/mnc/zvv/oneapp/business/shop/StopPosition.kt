package ch.mnc.zvv.oneapp.business.shop

/** The stop fields of the ticket shop's route form, in the order the view models map them. */
enum class StopPosition {
    ORIGIN,
    DESTINATION,
    VIA,
}

typealias ShopStopField = StopPosition
