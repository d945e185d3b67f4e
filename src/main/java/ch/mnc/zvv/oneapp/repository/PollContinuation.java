/*
 * Resume state for ShopPurchaseRepository.preFill; local0 is a long, so a numeric value survives
 * suspension without boxing, beside two Object locals.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of ShopPurchaseRepository.preFill.
public final class PollContinuation extends ContinuationImpl {
    long local0;
    Object local1;
    Object local2;
    int label;
    Object result;
    final ShopPurchaseRepository owner;

    public PollContinuation(ShopPurchaseRepository shopPurchaseRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = shopPurchaseRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the result, sets label's sign bit, and calls preFill with this object to resume.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.preFill(this);
    }
}
