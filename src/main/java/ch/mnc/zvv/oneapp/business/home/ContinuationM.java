/*
 * Holds the suspended state of TicketViewModel.loadTravellers; invokeSuspend keeps the resumed
 * value in result, sets the sign bit of label and calls loadTravellers with this object.
 */
package ch.mnc.zvv.oneapp.business.home;

/** Continuation state for {@link TicketViewModel#loadTravellers}. */
public final class ContinuationM extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * Object slot carried on this continuation; nothing in this class reads or writes it.
     */
    Object L$0;
    int label;
    Object result;
    final TicketViewModel this$0;

    public ContinuationM(TicketViewModel ticketViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = ticketViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadTravellers(this);
    }
}
