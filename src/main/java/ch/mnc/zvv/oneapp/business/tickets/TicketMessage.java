/*
 * Immutable message carrying a single text string, which getMessage returns unchanged.
 */
package ch.mnc.zvv.oneapp.business.tickets;

public final class TicketMessage extends TicketMessageBase {
  public final String text;

  public TicketMessage(String text) {
    super();
    this.text = text;
  }

  public String getMessage() {
    return text;
  }
}
