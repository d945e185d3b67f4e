package ch.mnc.zvv.oneapp.models

/** True when the traveller's abo covers the whole route: every offer is a full-coverage one. */
fun isFullyCovered(offers: List<NovaOffer>): Boolean = offers.isNotEmpty() && offers.all { it.aboFullCoverage }

/** True when the abo covers part of the route: some, but not all, offers are full-coverage ones. */
fun isPartiallyCovered(offers: List<NovaOffer>): Boolean =
    offers.any { it.aboFullCoverage } && !offers.all { it.aboFullCoverage }

/** True when any of the offers is the ZVV-area one. */
fun List<NovaOffer>.isInZVVArea(): Boolean = any { it.isInZVVArea() }
