/*
 * Holds the suspended state of TicketViewModel.loadViaStop; invokeSuspend records the resumed
 * value in result, flags label and re-enters loadViaStop with this object as continuation.
 */
package ch.mnc.zvv.oneapp.business.home;

/** Continuation state for {@link TicketViewModel#loadViaStop}. */
public final class ContinuationI extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int I$0;
    int label;
    Object result;
    final TicketViewModel this$0;

    public ContinuationI(TicketViewModel ticketViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = ticketViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Passes 0 as the int argument, not the value kept in I$0.
        return this.this$0.loadViaStop(0, this);
    }
}
