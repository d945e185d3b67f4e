package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for getTermsUrl. Each resumption stores the result and re-enters getTermsUrl with
 * this same frame.
 */
public final class ProcessPaymentContinuation extends ContinuationImpl {
    int label;
    Object result;
    final HalftaxPlusPurchaseViewModel owner;

    public ProcessPaymentContinuation(HalftaxPlusPurchaseViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sign bit marks the continuation as resumed for the suspend function's state machine.
        label |= 0x80000000;
        return owner.getTermsUrl(this);
    }
}
