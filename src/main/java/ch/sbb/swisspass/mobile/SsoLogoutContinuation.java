/*
 * Holds the suspended state of SwissPassAuthManager2.requestSsoLogout: three saved locals in L$0
 * to L$2, the resume point in label, the resumed value in result.
 */
package ch.sbb.swisspass.mobile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SsoLogoutContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final SwissPassAuthManager2 this$0;

    public SsoLogoutContinuation(SwissPassAuthManager2 swissPassAuthManager2, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = swissPassAuthManager2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The sign bit in label marks a resume, so requestSsoLogout restores its state here
        // instead of from the null arguments.
        return this.this$0.requestSsoLogout(null, null, null, this);
    }
}
