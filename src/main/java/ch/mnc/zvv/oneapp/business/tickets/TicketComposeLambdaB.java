package ch.mnc.zvv.oneapp.business.tickets;

import androidx.compose.runtime.internal.e_2;

/**
 * This shared instance wraps TicketButtonContent.textButtonIcon and is built once, at class
 * initialisation.
 */
public abstract class TicketComposeLambdaB {
  public static final e_2 lambda = new e_2(TicketButtonContent.textButtonIcon, false, -639238058);
}
