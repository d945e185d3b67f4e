/*
 * Holds the suspended state of SwissPassMobileManager.sendSecurityElementRequest: four object
 * locals in L$0 to L$3, one int local in I$0, the resume point in label.
 */
package ch.sbb.swisspass.mobile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SecurityElementRequestContinuation extends ContinuationImpl {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final SwissPassMobileManager this$0;

    public SecurityElementRequestContinuation(SwissPassMobileManager swissPassMobileManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = swissPassMobileManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The sign bit in label marks a resume, so the request restores its int and object locals
        // here instead of reading the null arguments.
        return this.this$0.sendSecurityElementRequest(null, null, null, this);
    }
}
