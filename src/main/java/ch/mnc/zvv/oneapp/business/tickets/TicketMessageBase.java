/*
 * Empty abstract base with no members; TicketMessage extends it to carry text.
 */
package ch.mnc.zvv.oneapp.business.tickets;

public abstract class TicketMessageBase {
}
