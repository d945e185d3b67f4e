/*
 * Holds resume state for TravellerRepository.getTravellers: one saved local, the resume label and
 * the latest result.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of TravellerRepository.getTravellers.
public final class ClearContinuation extends ContinuationImpl {
    Object local0;
    int label;
    Object result;
    final TravellerRepository owner;

    public ClearContinuation(TravellerRepository travellerRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = travellerRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the value the coroutine resumed with, flags label with the sign bit, and calls
        // getTravellers again with this continuation.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getTravellers(this);
    }
}
