package ch.mnc.zvv.oneapp.business.home.views.tickets

import androidx.annotation.StringRes
import ch.mnc.zvv.oneapp.R

/**
 * The quick ticket buttons of the tickets tab. ButtonClickHandler handles each entry.
 */
enum class TicketButton(@StringRes val titleRes: Int) {
    // TICKET orders the all-zones ticket (TicketNavigator.startPurchase).
    TICKET(R.string.shop_ticket_all_zones),
    ZONE110(R.string.shop_ticket_zone_110),
    ZONE120(R.string.shop_ticket_zone_120),
    DAYTICKETHALFFARE(R.string.shop_ticket_half_fare_day),
    SHORTDISTANCE(R.string.shop_multicard_short_distance),
    // Opens the zone upgrade screen.
    ONEDAYZONE(R.string.shop_ticket_zone_upgrade),
    TICKETSHOP(R.string.shop_title),
    // Asks for the destination of a ticket from the known stop (TicketsViewModel.emitTicketOptions).
    LOCATION(R.string.add_route_select_destination);

    companion object {
        /**
         * Shown while no stop is known: the shop (a destination needs the stop).
         */
        @JvmField
        val defaultOptions: List<TicketButton> = listOf(TICKETSHOP)

        @JvmField
        val DEFAULT: List<TicketButton> = defaultOptions
    }
}
