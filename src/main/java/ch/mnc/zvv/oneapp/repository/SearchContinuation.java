/*
 * Resume state for TravellerRepository.getUserMode, keeping only label and result.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of TravellerRepository.getUserMode.
public final class SearchContinuation extends ContinuationImpl {
    int label;
    Object result;
    final TravellerRepository owner;

    public SearchContinuation(TravellerRepository travellerRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = travellerRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Saves the resumed value, marks label with its sign bit, and calls getUserMode(this) so
        // it continues from the stored label.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getUserMode(this);
    }
}
