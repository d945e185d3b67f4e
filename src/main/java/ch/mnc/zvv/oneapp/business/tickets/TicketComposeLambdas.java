/*
 * Holds two shared ComposableLambdaImpl instances, each with a fixed key and tracking off. One
 * wraps the boat category header block and the other wraps a TicketButtonContent block.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class TicketComposeLambdas {
  public static final ComposableLambdaImpl firstLambda = new ComposableLambdaImpl(-1520055214, false, BoatCategoryHeaderKt.getBoatCategoryHeader());

  public static final ComposableLambdaImpl secondLambda = new ComposableLambdaImpl(1565954177, false, TicketButtonContent.filledButtonTextVariant);
}
