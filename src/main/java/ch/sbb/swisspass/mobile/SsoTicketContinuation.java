/*
 * Holds the suspended state of SwissPassAuthManager2.fetchSsoTicket: one saved local in L$0, the
 * resume point in label, the resumed value in result.
 */
package ch.sbb.swisspass.mobile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SsoTicketContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final SwissPassAuthManager2 this$0;

    public SsoTicketContinuation(SwissPassAuthManager2 swissPassAuthManager2, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = swissPassAuthManager2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The sign bit in label marks a resume, so fetchSsoTicket restores its local here, not
        // from the null arguments.
        return this.this$0.fetchSsoTicket(null, null, this);
    }
}
