/*
 * Keeps the suspended state of TicketNavigator.isLoggedIn. It has no value slots, only label and
 * result.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets;

public final class TicketStateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result;
    final TicketNavigator this$0;

    public TicketStateContinuation(TicketNavigator ticketNavigator, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = ticketNavigator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label marks a resumption, so isLoggedIn reuses this object rather
        // than wrapping it again.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.isLoggedIn(this);
    }
}
