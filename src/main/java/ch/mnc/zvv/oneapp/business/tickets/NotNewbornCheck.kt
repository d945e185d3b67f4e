/*
 * A suspend predicate that returns true for a traveller only when the isNewbornToSix flag is
 * false.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.models.Traveller

class NotNewbornCheck : suspend (Traveller) -> Boolean {
    override suspend fun invoke(traveller: Traveller): Boolean {
        return !traveller.isNewbornToSix
    }
}
