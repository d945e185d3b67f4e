package ch.mnc.zvv.oneapp.business.tickets;

import androidx.compose.runtime.internal.e_2;

/**
 * Holds shared instances that are built once, when the class is first initialised.
 */
public abstract class TicketComposeLambdas {
  public static final e_2 firstLambda = new e_2(BoatCategoryHeader.INSTANCE, false, -1520055214);

  public static final e_2 secondLambda = new e_2(TicketButtonContent.filledButtonTextVariant, false, 1565954177);
}
