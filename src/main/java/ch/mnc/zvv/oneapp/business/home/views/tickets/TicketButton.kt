package ch.mnc.zvv.oneapp.business.home.views.tickets

/**
 * The quick ticket buttons of the tickets tab. ButtonClickHandler handles each entry.
 */
enum class TicketButton {
    TICKET,
    ZONE110,
    ZONE120,
    DAYTICKETHALFFARE,
    SHORTDISTANCE,
    ONEDAYZONE,
    TICKETSHOP,
    LOCATION;

    companion object {
        /**
         * Shown while no stop is known: pick a stop, or go to the shop.
         */
        @JvmField
        val defaultOptions: List<TicketButton> = listOf(LOCATION, TICKETSHOP)

        @JvmField
        val DEFAULT: List<TicketButton> = defaultOptions
    }
}
