/*
 * Resume state for PaymentMethodRepositoryImpl.removeInvalidPaymentMethods, holding two locals
 * across suspensions.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of PaymentMethodRepositoryImpl.removeInvalidPaymentMethods.
public final class RefreshContinuation extends ContinuationImpl {
    Object local0;
    Object local1;
    int label;
    Object result;
    final PaymentMethodRepositoryImpl owner;

    public RefreshContinuation(PaymentMethodRepositoryImpl paymentMethodRepositoryImpl, ContinuationImpl completion) {
        super(completion);
        this.owner = paymentMethodRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Keeps the incoming result, sets label's sign bit to mark resumption, and re-enters
        // removeInvalidPaymentMethods with this object as continuation.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.removeInvalidPaymentMethods(this);
    }
}
