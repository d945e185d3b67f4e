/*
 * Keeps the resume state of SwissPassSession.loadUserInfo. invokeSuspend stores the result, marks
 * label as resumed through its sign bit, and calls loadUserInfo again with itself.
 */
package ch.mnc.zvv.oneapp.helpers;

public final class ClearContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    Object L$0;

    int label;

    Object result;

    final SwissPassSession this$0;

    public ClearContinuation(SwissPassSession session, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = session;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadUserInfo(this);
    }
}
