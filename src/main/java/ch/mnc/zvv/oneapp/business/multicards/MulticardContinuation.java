/*
 * Keeps the suspended state of MulticardViewModel2.refreshTickets in six object slots, plus the
 * last result and a step label. invokeSuspend records the result and calls refreshTickets again
 * with itself.
 */
package ch.mnc.zvv.oneapp.business.multicards;

public final class MulticardContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    final MulticardViewModel2 owner;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    Object L$5;
    Object result;
    int label;

    public MulticardContinuation(MulticardViewModel2 owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label = label | 0x80000000;
        // All five leading arguments are null, so anything refreshTickets needs after resuming
        // must come from this object.
        return owner.refreshTickets(null, null, null, null, null, this);
    }
}
