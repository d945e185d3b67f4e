/*
 * Keeps the resume state of SwissPassSession.awaitReady. invokeSuspend stores the result, sets the
 * sign bit of label to mark a resumption, and calls awaitReady again with itself.
 */
package ch.mnc.zvv.oneapp.helpers;

public final class FetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    Object L$0;

    int label;

    Object result;

    final SwissPassSession this$0;

    public FetchContinuation(SwissPassSession session, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.this$0 = session;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.awaitReady(this);
    }
}
