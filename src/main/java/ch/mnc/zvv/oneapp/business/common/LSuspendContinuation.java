/*
 * Continuation for submitPreorder on a PreorderBaseActivity, with one object field. Each resume
 * stores the value, sets bit 31 of label and calls submitPreorder again with this continuation.
 */
package ch.mnc.zvv.oneapp.business.common;

public final class LSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object result;
    Object saved0;
    int label;
    final PreorderBaseActivity activity;

    public LSuspendContinuation(PreorderBaseActivity preorderBaseActivity, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.activity = preorderBaseActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.activity.submitPreorder(null, this);
    }
}
