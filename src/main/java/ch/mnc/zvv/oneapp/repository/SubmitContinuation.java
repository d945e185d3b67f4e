/*
 * Resume state for TravellerRepository.loadTravellers, with two saved Object locals.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of TravellerRepository.loadTravellers.
public final class SubmitContinuation extends ContinuationImpl {
    Object local0;
    Object local1;
    int label;
    Object result;
    final TravellerRepository owner;

    public SubmitContinuation(TravellerRepository travellerRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = travellerRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Keeps the result, sets label's sign bit to flag resumption, and calls
        // loadTravellers(this) to pick up at the saved label.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadTravellers(this);
    }
}
