/*
 * Holds the suspended state of SwissPassMobileManager.acceptAgb: L$0 and L$1 keep saved locals,
 * label the resume point, result the value it resumes with.
 */
package ch.sbb.swisspass.mobile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AcceptAgbContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final SwissPassMobileManager this$0;

    public AcceptAgbContinuation(SwissPassMobileManager swissPassMobileManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = swissPassMobileManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The sign bit in label marks a resume, so acceptAgb restores its locals from this object
        // rather than the null argument.
        return this.this$0.acceptAgb(null, this);
    }
}
