/*
 * Holds the suspended state of SwissPassMobileManager.activate across suspensions: four saved
 * locals in L$0 to L$3, the resume point in label, the resumed value in result.
 */
package ch.sbb.swisspass.mobile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivateContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final SwissPassMobileManager this$0;

    public ActivateContinuation(SwissPassMobileManager swissPassMobileManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = swissPassMobileManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The sign bit in label marks a resume, so activate restores its state here instead of
        // using the three null arguments.
        return this.this$0.activate(null, null, null, this);
    }
}
