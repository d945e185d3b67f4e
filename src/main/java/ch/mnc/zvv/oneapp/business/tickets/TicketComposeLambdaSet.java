/*
 * Holds three shared ComposableLambdaImpl instances, each wrapping one TicketButtonContent block
 * with its own fixed key and tracking off. They are built once, when the class initializes, so
 * every caller reuses the same objects.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class TicketComposeLambdaSet {
  public static final ComposableLambdaImpl firstLambda = new ComposableLambdaImpl(51021557, false, TicketButtonContent.textButtonLabel);

  public static final ComposableLambdaImpl secondLambda = new ComposableLambdaImpl(-1034596842, false, TicketButtonContent.filledButtonStyled);

  public static final ComposableLambdaImpl thirdLambda = new ComposableLambdaImpl(-1660422740, false, TicketButtonContent.textButtonIconLabel);
}
