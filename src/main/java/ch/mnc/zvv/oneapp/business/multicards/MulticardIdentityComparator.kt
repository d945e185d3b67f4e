package ch.mnc.zvv.oneapp.business.multicards

import ch.mnc.zvv.oneapp.models.Multicard

/** Two multicards are the same item when their transaction access tokens match. */
object MulticardIdentityComparator : (Multicard, Multicard) -> Boolean {
    /**
     * Only tokens are compared, so changed card contents still count as the same item.
     */
    override fun invoke(o: Multicard, n: Multicard): Boolean =
        o.transactionAccessToken == n.transactionAccessToken
}
