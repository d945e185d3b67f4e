/*
 * Holds one shared ComposableLambdaImpl that wraps TicketButtonContent.textButtonIcon with a fixed
 * key and tracking off.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class TicketComposeLambdaB {
  public static final ComposableLambdaImpl lambda = new ComposableLambdaImpl(-639238058, false, TicketButtonContent.textButtonIcon);
}
