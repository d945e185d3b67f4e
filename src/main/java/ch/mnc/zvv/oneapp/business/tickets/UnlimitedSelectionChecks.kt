package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.models.Traveller

/** An unlimited selection lets every traveller be selected. */
class TokenResultCheck : suspend (Traveller) -> Boolean {
    override suspend fun invoke(traveller: Traveller): Boolean = true
}

/** An unlimited selection restricts no traveller. */
class SessionCheck : suspend (Traveller) -> TravellerRestriction? {
    override suspend fun invoke(traveller: Traveller): TravellerRestriction? = null
}
