/*
 * Resume state for SavedTripRepository.refreshAllTrips, with four saved Object locals.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of SavedTripRepository.refreshAllTrips.
public final class ReadContinuation extends ContinuationImpl {
    Object local0;
    Object local1;
    Object local2;
    Object local3;
    int label;
    Object result;
    final SavedTripRepository owner;

    public ReadContinuation(SavedTripRepository savedTripRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = savedTripRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the result, flags label with its sign bit, and calls refreshAllTrips with this
        // continuation so work restarts at the saved label.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshAllTrips(this);
    }
}
