package ch.mnc.zvv.oneapp;

/** The data-binding variable ids of the app's layouts. */
public class BR {
    public static final int _all = 0;
    public static final int ticketCard = 6;
}
