/*
 * Re-enters startPreorderFlow on a PreorderBaseActivity whenever resumed. The resumed value lands
 * in result and label gets its sign bit before the call, which takes only this continuation.
 */
package ch.mnc.zvv.oneapp.business.common;

public final class MSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    java.lang.Object result;
    java.lang.Object saved0;
    int label;
    final PreorderBaseActivity activity;

    public MSuspendContinuation(PreorderBaseActivity preorderBaseActivity, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.activity = preorderBaseActivity;
    }

    @Override
    public final Object invokeSuspend(Object bj) {
        this.result = bj;
        this.label |= Integer.MIN_VALUE;
        return this.activity.startPreorderFlow(this);
    }
}
