/*
 * Holds the suspended state of SwissPassAuthManager2.fetchDiscoveryData: two object locals, one
 * boolean local in Z$0, the resume point in label.
 */
package ch.sbb.swisspass.mobile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DiscoveryDataContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    boolean Z$0;
    int label;
    Object result;
    final SwissPassAuthManager2 this$0;

    public DiscoveryDataContinuation(SwissPassAuthManager2 swissPassAuthManager2, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = swissPassAuthManager2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The sign bit in label marks a resume, so fetchDiscoveryData restores its locals here
        // instead of from the null argument.
        return this.this$0.fetchDiscoveryData(null, this);
    }
}
