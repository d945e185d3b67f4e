package ch.mnc.zvv.oneapp.business.tickets;

import androidx.compose.runtime.internal.e_2;

/**
 * Three shared instances, each built once at class initialisation from a TicketButtonContent
 * member.
 */
public abstract class TicketComposeLambdaSet {
  public static final e_2 firstLambda = new e_2(TicketButtonContent.textButtonLabel, false, 51021557);

  public static final e_2 secondLambda = new e_2(TicketButtonContent.filledButtonStyled, false, -1034596842);

  public static final e_2 thirdLambda = new e_2(TicketButtonContent.textButtonIconLabel, false, -1660422740);
}
