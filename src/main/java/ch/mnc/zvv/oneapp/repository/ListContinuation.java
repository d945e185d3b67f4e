/*
 * Resume state for SavedTripRepository.refreshTrip, with one saved local.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of SavedTripRepository.refreshTrip.
public final class ListContinuation extends ContinuationImpl {
    Object local0;
    int label;
    Object result;
    final SavedTripRepository owner;

    public ListContinuation(SavedTripRepository savedTripRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = savedTripRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the result, sets the sign bit in label, and calls refreshTrip(null, this) so
        // execution picks up at the stored label.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshTrip(null, this);
    }
}
