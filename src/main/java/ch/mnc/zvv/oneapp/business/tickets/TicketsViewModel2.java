package ch.mnc.zvv.oneapp.business.tickets;

public final class TicketsViewModel2 extends androidx.lifecycle.r0_2 {
    /**
     * Starts as null until tickets are published.
     */
    public final kotlinx.coroutines.flow.N0_2 ticketsState = kotlinx.coroutines.flow.q_2.c(null);
}
