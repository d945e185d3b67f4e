package ch.mnc.zvv.oneapp.business.home.views.tickets;

/**
 * Resumption frame for onStopSelected; its two object slots carry state across suspension points.
 */
public final class TicketSyncContinuation extends j5.c_2 {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final TicketsViewModel this$0;

    public TicketSyncContinuation(TicketsViewModel ticketsViewModel, i5.d_2 completion) {
        super(completion);
        this.this$0 = ticketsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit so onStopSelected continues from the saved step instead of starting
        // again.
        this.label |= Integer.MIN_VALUE;
        return TicketsViewModel.onStopSelected(this.this$0, null, this);
    }
}
