/*
 * Keeps the resume state of SwissPassSession.prepareSession. invokeSuspend stores the result, sets
 * the sign bit of label to mark a resumption, and calls prepareSession again with a null first
 * argument and itself.
 */
package ch.mnc.zvv.oneapp.helpers;

public final class SyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    Object L$0;

    int label;

    Object result;

    final SwissPassSession this$0;

    public SyncContinuation(SwissPassSession session, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = session;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.prepareSession(null, this);
    }
}
