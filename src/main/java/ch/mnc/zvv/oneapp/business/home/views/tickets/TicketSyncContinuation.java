/*
 * Keeps the suspended state of TicketsViewModel.onStopSelected. L$0 and L$1 carry values across
 * the suspension.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets;

public final class TicketSyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final TicketsViewModel this$0;

    public TicketSyncContinuation(TicketsViewModel ticketsViewModel, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.this$0 = ticketsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The view model is passed as the first argument as well as being the receiver. The middle
        // argument is null because the resumed call reads its state from this object.
        return this.this$0.onStopSelected(this.this$0, null, this);
    }
}
