/*
 * Keeps the suspended state of MulticardOptionsActivity.saveTickets in two object slots, plus the
 * last result and a step label. invokeSuspend saves the result and re-enters saveTickets with both
 * arguments null and itself as the continuation.
 */
package ch.mnc.zvv.oneapp.business.multicards;

public final class MulticardOptionsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    final MulticardOptionsActivity owner;
    Object L$0;
    Object L$1;
    Object result;
    int label;

    public MulticardOptionsContinuation(MulticardOptionsActivity activity, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = label | 0x80000000;
        return owner.saveTickets(null, null, this);
    }
}
