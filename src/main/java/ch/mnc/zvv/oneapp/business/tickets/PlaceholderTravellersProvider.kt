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
            // Read on each pass, and parentUuid is null when nothing is selected.
            val selectedItem = owner.selectedTraveller.value
            val type = when (variant) {
                0 -> TravellerType.DOG
                else -> TravellerType.BICYCLE
            }
            this += Traveller(type = type, parentUuid = selectedItem?.uuid)
        }
    }
}
