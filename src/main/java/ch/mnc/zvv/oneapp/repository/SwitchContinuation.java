/*
 * Resume state for TravellerRepository.saveCustomer; intLocal0 keeps an int across suspension next
 * to two Object locals.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of TravellerRepository.switchMainTraveller.
public final class SwitchContinuation extends ContinuationImpl {
    int intLocal0;
    Object local0;
    Object local1;
    int label;
    Object result;
    final TravellerRepository owner;

    public SwitchContinuation(TravellerRepository travellerRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = travellerRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the result, sets label's sign bit, and re-enters saveCustomer with a null
        // argument and this object.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveCustomer(null, this);
    }
}
