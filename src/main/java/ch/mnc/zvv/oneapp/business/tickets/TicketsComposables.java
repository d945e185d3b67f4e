package ch.mnc.zvv.oneapp.business.tickets;

public abstract class TicketsComposables {
    public static final androidx.compose.runtime.internal.e_2 screenContent =
            new androidx.compose.runtime.internal.e_2(TicketsScreenLambda.content, false, 1455848468);

    /**
     * Wraps the mode 0 instance, so this content renders TicketsTitle.
     */
    public static final androidx.compose.runtime.internal.e_2 titleContent =
            new androidx.compose.runtime.internal.e_2(TicketPreviewContent.title, false, -937950445);

}
