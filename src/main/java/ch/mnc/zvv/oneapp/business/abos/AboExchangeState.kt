package ch.mnc.zvv.oneapp.business.abos

import ch.mnc.zvv.oneapp.models.NovaSavOffer

/** Outcome of an abo exchange check. */
enum class AboExchangeState {
    UNKNOWN,
    POSSIBLE,
    NO_OVERLAPPING,
    IMPOSSIBLE,
}

/** The refund offer chosen for an exchange. */
typealias NovaSavSelection = NovaSavOffer
