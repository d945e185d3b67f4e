/*
 * Groups a ticket list with a payment method string, an optional Multicard and a boolean flag.
 */
package ch.mnc.zvv.oneapp.models

data class TicketsResponse(
    val phoneNumberTokenObsolete: Boolean,
    val pmethod: String,
    val tickets: List<Ticket>,
    val multicard: Multicard?
)
