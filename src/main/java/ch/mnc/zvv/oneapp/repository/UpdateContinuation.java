/*
 * Resume state for PaymentMethodRepositoryImpl.storeSerializedPaymentMethod, with one saved local.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of PaymentMethodRepositoryImpl.storeSerializedPaymentMethod.
public final class UpdateContinuation extends ContinuationImpl {
    Object local0;
    int label;
    Object result;
    final PaymentMethodRepositoryImpl owner;

    public UpdateContinuation(PaymentMethodRepositoryImpl paymentMethodRepositoryImpl, ContinuationImpl completion) {
        super(completion);
        this.owner = paymentMethodRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Keeps the result, sets the sign bit of label to mark resumption, and re-enters
        // storeSerializedPaymentMethod with two null arguments and this continuation.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.storeSerializedPaymentMethod(null, null, this);
    }
}
