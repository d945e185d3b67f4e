/*
 * Holds the suspended state of SwissPassMobileUpdater.prepareResult: one saved local in L$0, the
 * resume point in label, the resumed value in result.
 */
package ch.sbb.swisspass.mobile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrepareResultContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final SwissPassMobileUpdater this$0;

    public PrepareResultContinuation(SwissPassMobileUpdater swissPassMobileUpdater, Continuation continuation) {
        super(continuation);
        this.this$0 = swissPassMobileUpdater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The sign bit in label marks a resume, so prepareResult continues from the point in label
        // using the local saved in L$0.
        return this.this$0.prepareResult(this);
    }
}
