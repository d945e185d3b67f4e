/*
 * Decides whether two list items are the same: departure elements match by journey detail
 * reference, anything else by equality.
 */
package ch.mnc.zvv.oneapp.business.departureboard

import ch.mnc.zvv.oneapp.api.hafas.DepartureElement

object DepartureDiffCallback : (Any, Any) -> Boolean {

    override fun invoke(o: Any, n: Any): Boolean {
        return if (o is DepartureElement && n is DepartureElement) {
            o.journeyDetailRef == n.journeyDetailRef
        } else {
            o == n
        }
    }
}
