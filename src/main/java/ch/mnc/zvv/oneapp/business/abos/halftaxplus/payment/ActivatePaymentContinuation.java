package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment;

import j5.c_2;

/**
 * Resume frame for openContractDocument. On re-entry the argument is null because the call
 * receives this frame instead of fresh input.
 */
public final class ActivatePaymentContinuation extends c_2 {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final HalftaxPlusPaymentViewModel owner;

    public ActivatePaymentContinuation(HalftaxPlusPaymentViewModel owner, c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sign bit marks the continuation as resumed for the suspend function's state machine.
        label |= 0x80000000;
        return owner.openContractDocument(null, this);
    }
}
