package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.business.map.SwitchLambda

/**
 * All three limits default to 9, while headerContent and footerContent have no default and must be
 * passed.
 */
class TicketSelectionConfig(
    requester: CicoLimitBase,
    val selectionMode: SelectionMode = SelectionMode.MULTIPLE,
    val preselected: Boolean = false,
    val showPrice: Boolean = false,
    val showDiscount: Boolean = false,
    val onSelectionChange: (Any?) -> Any = SwitchLambda(28),
    val onDismiss: (Any?) -> Any = SwitchLambda(29),
    val maxSingle: Int = 9,
    val maxMultiple: Int = 9,
    val maxGroup: Int = 9,
    val headerContent: suspend (Any?) -> Any?,
    val footerContent: suspend (Any?) -> Any?,
)
