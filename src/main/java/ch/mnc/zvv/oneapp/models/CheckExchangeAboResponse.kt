package ch.mnc.zvv.oneapp.models

/**
 * The backend's answer to an abo exchange check: the refund offer for the old abo, if any. It
 * iterates over that one offer, so single() yields it.
 */
data class CheckExchangeAboResponse(
    val esavOffer: NovaSavOffer?
) : Iterable<NovaSavOffer> {

    override fun iterator(): Iterator<NovaSavOffer> = listOfNotNull(esavOffer).iterator()
}
