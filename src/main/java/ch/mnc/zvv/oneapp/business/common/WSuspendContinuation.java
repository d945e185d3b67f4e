/*
 * Resumes checkHtaEligibility on a PreorderBaseActivity. The resumed value is stored in result,
 * label gets its sign bit, and the call runs again with only this continuation.
 */
package ch.mnc.zvv.oneapp.business.common;

public final class WSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    java.lang.Object result;
    java.lang.Object saved0;
    int label;
    final PreorderBaseActivity activity;

    public WSuspendContinuation(PreorderBaseActivity preorderBaseActivity, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.activity = preorderBaseActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.activity.checkHtaEligibility(this);
    }
}
