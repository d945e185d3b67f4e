package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TravellerType

class PlaceholderTravellersProvider(
    private val owner: TicketOptionsViewModel,
    private val variant: Int,
) : () -> ArrayList<Traveller> {
    /**
     * Always yields nine travellers: variant 0 gives dogs, any other value gives bicycles.
     */
    override fun invoke(): ArrayList<Traveller> = ArrayList<Traveller>(9).apply {
        repeat(9) {
            // Read on each pass, and ownerUuid is null while no main traveller is loaded.
            val selectedItem = owner.phoneNumberState.value
            val type = when (variant) {
                0 -> TravellerType.DOG
                else -> TravellerType.BICYCLE
            }
            this += Traveller(type = type, ownerUuid = selectedItem?.uuid)
        }
    }
}
