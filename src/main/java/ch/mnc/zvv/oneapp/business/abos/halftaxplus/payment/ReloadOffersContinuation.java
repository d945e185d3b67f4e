/*
 * Resume state for HalftaxPlusPaymentViewModel.unsignOffer: invokeSuspend stores the resumed value
 * and calls that method again with this object, so it continues from label.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReloadOffersContinuation extends ContinuationImpl {
    /**
     * One slot for a local kept across a suspension point.
     */
    Object L$0;
    int label;
    Object result;
    final HalftaxPlusPaymentViewModel owner;

    public ReloadOffersContinuation(HalftaxPlusPaymentViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sign bit marks the continuation as resumed for the suspend function's state machine.
        label |= 0x80000000;
        return owner.unsignOffer(this);
    }
}
