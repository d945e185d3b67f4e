/*
 * Keeps the suspended state of TitleCollector.emitTitle so that the call can pick up where it
 * stopped. I$0, L$0 and L$1 hold values kept across the suspension.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets;

public final class TicketLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int I$0;
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final TitleCollector this$0;

    public TicketLoadContinuation(TitleCollector titleCollector, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.this$0 = titleCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label marks this as a resumption, so emitTitle reuses this
        // object. The argument is null because its state is read from here.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emitTitle(null, this);
    }
}
