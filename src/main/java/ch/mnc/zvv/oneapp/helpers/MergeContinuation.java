/*
 * Keeps the resume state of SwissPassSession.isSessionValid in one boolean and two object slots.
 * invokeSuspend stores the result, marks label with its sign bit, and calls isSessionValid again
 * with a null first argument.
 */
package ch.mnc.zvv.oneapp.helpers;

public final class MergeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    boolean Z$0;

    Object L$0;

    Object L$1;

    int label;

    Object result;

    final SwissPassSession this$0;

    public MergeContinuation(SwissPassSession session, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = session;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.isSessionValid(null, this);
    }
}
