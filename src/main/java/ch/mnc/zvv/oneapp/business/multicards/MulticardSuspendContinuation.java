/*
 * Holds the suspended state of MulticardViewModel2.sync in three object slots, plus the last
 * result and a step label. invokeSuspend saves the result, sets the top bit of label and calls
 * sync again with itself.
 */
package ch.mnc.zvv.oneapp.business.multicards;

public final class MulticardSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    final MulticardViewModel2 owner;
    Object L$0;
    Object L$1;
    Object L$2;
    Object result;
    int label;

    public MulticardSuspendContinuation(MulticardViewModel2 owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label = label | 0x80000000;
        return owner.sync(this);
    }
}
