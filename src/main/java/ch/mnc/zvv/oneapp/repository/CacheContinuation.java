/*
 * Keeps the resume state for TravellerRepository.updateTravellers: one saved local, the resume
 * label and the last result.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of TravellerRepository.cacheTravellers.
public final class CacheContinuation extends ContinuationImpl {
    Object local0;
    int label;
    Object result;
    final TravellerRepository owner;

    public CacheContinuation(TravellerRepository travellerRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = travellerRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Records the resumed result, sets label's sign bit to mark a resumption, then re-enters
        // updateTravellers with this object and a null first argument.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateTravellers(null, this);
    }
}
