/*
 * Holds the suspended state of TicketViewModel.fetchData as a Kotlin coroutine continuation, and
 * on resumption stores the incoming value and calls fetchData again with itself.
 */
package ch.mnc.zvv.oneapp.business.home;

/** Continuation state for {@link TicketViewModel#fetchData}. */
public final class ContinuationA extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    int label;
    Object result;
    final TicketViewModel this$0;

    public ContinuationA(TicketViewModel ticketViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = ticketViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in the sign bit leaves the lower bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchData(this);
    }
}
