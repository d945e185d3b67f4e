/*
 * Resume state for HalftaxPlusPurchaseViewModel.startPreorderContract: invokeSuspend stores the
 * resumed value and calls that method again with this object, so it continues from label.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfirmPaymentContinuation extends ContinuationImpl {
    /**
     * Three slots, L$0 to L$2, for locals kept across a suspension point.
     */
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final HalftaxPlusPurchaseViewModel owner;

    public ConfirmPaymentContinuation(HalftaxPlusPurchaseViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sign bit marks the continuation as resumed for the suspend function's state machine.
        label |= 0x80000000;
        return owner.startPreorderContract(null, null, this);
    }
}
