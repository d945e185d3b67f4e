package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment;

import j5.c_2;

/**
 * Resume frame for unsignOffer. Each resumption stores the outcome in result and re-enters
 * unsignOffer with this frame.
 */
public final class ReloadOffersContinuation extends c_2 {
    Object L$0;
    int label;
    Object result;
    final HalftaxPlusPaymentViewModel owner;

    public ReloadOffersContinuation(HalftaxPlusPaymentViewModel owner, c_2 completion) {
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
