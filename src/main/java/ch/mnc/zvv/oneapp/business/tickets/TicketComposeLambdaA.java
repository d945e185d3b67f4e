package ch.mnc.zvv.oneapp.business.tickets;

import androidx.compose.runtime.internal.e_2;

/**
 * This shared instance wraps TicketPreviewContent.cicoPreview and is built once, at class
 * initialisation.
 */
public abstract class TicketComposeLambdaA {
  public static final e_2 lambda = new e_2(TicketPreviewContent.cicoPreview, false, -692417689);
}
