/*
 * Holds the suspended state of SwissPassAuthManager2.exchangeCodeForToken: four saved locals in
 * L$0 to L$3, the resume point in label, the resumed value in result.
 */
package ch.sbb.swisspass.mobile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExchangeCodeContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final SwissPassAuthManager2 this$0;

    public ExchangeCodeContinuation(SwissPassAuthManager2 swissPassAuthManager2, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = swissPassAuthManager2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The sign bit in label marks a resume, so the three null arguments are replaced by the
        // values saved here.
        return this.this$0.exchangeCodeForToken(null, null, null, this);
    }
}
