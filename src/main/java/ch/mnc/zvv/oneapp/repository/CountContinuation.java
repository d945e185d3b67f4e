/*
 * Resume state for PaymentMethodRepositoryImpl.storeSerializedPaymentMethods, with two saved
 * locals besides label and result.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of PaymentMethodRepositoryImpl.storeSerializedPaymentMethods.
public final class CountContinuation extends ContinuationImpl {
    Object local0;
    Object local1;
    int label;
    Object result;
    final PaymentMethodRepositoryImpl owner;

    public CountContinuation(PaymentMethodRepositoryImpl paymentMethodRepositoryImpl, ContinuationImpl completion) {
        super(completion);
        this.owner = paymentMethodRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Saves the incoming result, ORs Integer.MIN_VALUE into label to flag resumption, and
        // re-enters storeSerializedPaymentMethods with null and this object.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.storeSerializedPaymentMethods(null, this);
    }
}
