package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.models.Traveller

/**
 * Newborns up to six are never selectable; everyone else is decided by the multicard.
 */
class SelectableTravellerPredicate(private val _requester: MulticardSelection) : suspend (Traveller) -> Boolean {

    override suspend fun invoke(traveller: Traveller): Boolean {
        return if (traveller.isNewbornToSix()) {
            // filter out any Newborn up to 6 years old
            false
        } else {
            // check if the multicard allows this traveller
            _requester.multicard.isTravellerSelectable(traveller)
        }
    }
}
