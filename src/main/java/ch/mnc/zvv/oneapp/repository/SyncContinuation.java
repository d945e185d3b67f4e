/*
 * Resume state for PaymentMethodRepositoryImpl.containsAlias, keeping only label and result.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of PaymentMethodRepositoryImpl.containsAlias.
public final class SyncContinuation extends ContinuationImpl {
    int label;
    Object result;
    final PaymentMethodRepositoryImpl owner;

    public SyncContinuation(PaymentMethodRepositoryImpl paymentMethodRepositoryImpl, ContinuationImpl completion) {
        super(completion);
        this.owner = paymentMethodRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Saves the result, flags label with Integer.MIN_VALUE, and calls containsAlias(null,
        // this) to resume.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.containsAlias(null, this);
    }
}
