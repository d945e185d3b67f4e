/*
 * Holds one shared ComposableLambdaImpl that wraps TicketPreviewContent.secondary with a fixed key
 * and tracking off.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class TicketComposeLambdaA {
  public static final ComposableLambdaImpl lambda = new ComposableLambdaImpl(-692417689, false, TicketPreviewContent.secondary);
}
