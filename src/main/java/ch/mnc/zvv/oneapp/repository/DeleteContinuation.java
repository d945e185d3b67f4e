/*
 * Resume state for PaymentMethodRepositoryImpl.storePaymentMethodsResponse; four Object locals
 * survive each suspension alongside label and result.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of PaymentMethodRepositoryImpl.storePaymentMethodsResponse.
public final class DeleteContinuation extends ContinuationImpl {
    Object local0;
    Object local1;
    Object local2;
    Object local3;
    int label;
    Object result;
    final PaymentMethodRepositoryImpl owner;

    public DeleteContinuation(PaymentMethodRepositoryImpl paymentMethodRepositoryImpl, ContinuationImpl completion) {
        super(completion);
        this.owner = paymentMethodRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Keeps the result, sets label's sign bit so the call is seen as a resumption, and calls
        // storePaymentMethodsResponse(null, this).
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.storePaymentMethodsResponse(null, this);
    }
}
