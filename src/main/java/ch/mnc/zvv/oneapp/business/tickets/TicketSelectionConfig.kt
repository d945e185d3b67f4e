package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.business.map.SwitchLambda
import ch.mnc.zvv.oneapp.models.MAX_DOGS_OR_BIKES_PURCHASE
import ch.mnc.zvv.oneapp.models.MAX_PASSENGERS_TICKET_PURCHASE
import ch.mnc.zvv.oneapp.models.Traveller

/**
 * All three limits default to 9. By default every traveller is selectable and none is restricted.
 */
class TicketSelectionConfig(
    val requester: CicoLimitBase,
    val selectionMode: SelectionMode = SelectionMode.MULTIPLE,
    val keepMainTravellerSelected: Boolean = false,
    val showPrice: Boolean = false,
    val showDiscount: Boolean = false,
    val customerNumberRequired: Boolean = false,
    val isSelectable: suspend (Traveller) -> Boolean = { SwitchLambda(28)(it) as Boolean },
    val allowSelection: suspend (Traveller) -> Any? = { SwitchLambda(29)(it) },
    val maxHumans: Int = MAX_PASSENGERS_TICKET_PURCHASE,
    val maxDogs: Int = MAX_DOGS_OR_BIKES_PURCHASE,
    val maxBikes: Int = MAX_DOGS_OR_BIKES_PURCHASE,
    val headerContent: (Any?) -> Any? = SwitchLambda(28),
    val footerContent: (Any?) -> Any? = SwitchLambda(28),
) {
    /** Whether a traveller may be added to the selection at all. */
    val travellerFilter: suspend (Traveller) -> Boolean get() = isSelectable
}
