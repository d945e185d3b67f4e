/*
 * Holds the suspended state of SwissPassAuthManager2.getTokenResponse: L$0 and L$1 keep saved
 * locals, label the resume point, result the value it resumes with.
 */
package ch.sbb.swisspass.mobile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TokenResponseContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final SwissPassAuthManager2 this$0;

    public TokenResponseContinuation(SwissPassAuthManager2 swissPassAuthManager2, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = swissPassAuthManager2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The sign bit in label marks a resume, so getTokenResponse restores its locals here, not
        // from the null argument.
        return this.this$0.getTokenResponse(null, this);
    }
}
