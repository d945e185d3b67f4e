/*
 * Continuation for LogoutHandler.removeUnsupportedPaymentMethods. Each resumption stores the
 * delivered value in result and calls the method again with this object, so it picks up from its
 * label. The two savedState slots carry values across the suspension point.
 */
package ch.mnc.zvv.oneapp.business.services;

public final class RemoveUnsupportedPaymentMethodsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result;
    Object savedState0;
    Object savedState1;
    final LogoutHandler handler;

    public RemoveUnsupportedPaymentMethodsContinuation(LogoutHandler logoutHandler, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.handler = logoutHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return this.handler.removeUnsupportedPaymentMethods(this);
    }
}
