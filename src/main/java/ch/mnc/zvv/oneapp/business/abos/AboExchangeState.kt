package ch.mnc.zvv.oneapp.business.abos

import ch.mnc.zvv.oneapp.models.NovaSavOffer

/** Outcome of an abo exchange check. */
enum class AboExchangeState {
    UNKNOWN,
    POSSIBLE,
    NO_OVERLAPPING,
    IMPOSSIBLE;

    companion object {
        /** The abo is still active, so it cannot be exchanged. */
        val ACTIVE get() = IMPOSSIBLE

        /** No overlapping abo: the exchange needs the user's confirmation. */
        val EXCHANGE get() = NO_OVERLAPPING
    }
}

typealias State = AboExchangeState

/** The refund offer chosen for an exchange. */
typealias NovaSavSelection = NovaSavOffer
