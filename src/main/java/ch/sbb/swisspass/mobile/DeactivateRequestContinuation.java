/*
 * Holds the suspended state of SwissPassMobileManager.sendDeactivateRequest: two saved object
 * locals, one saved boolean in Z$0, the resume point in label.
 */
package ch.sbb.swisspass.mobile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeactivateRequestContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    boolean Z$0;
    int label;
    Object result;
    final SwissPassMobileManager this$0;

    public DeactivateRequestContinuation(SwissPassMobileManager swissPassMobileManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = swissPassMobileManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The sign bit in label marks a resume; the boolean and object values then come from Z$0
        // and the L$ fields, not the false and null passed.
        return this.this$0.sendDeactivateRequest(false, null, this);
    }
}
