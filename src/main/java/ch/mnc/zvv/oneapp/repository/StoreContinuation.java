/*
 * Resume state for CommuterRouteRepository.addRoute, with one saved local.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of CommuterRouteRepository.storeRoutes.
public final class StoreContinuation extends ContinuationImpl {
    Object local0;
    int label;
    Object result;
    final CommuterRouteRepository owner;

    public StoreContinuation(CommuterRouteRepository commuterRouteRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = commuterRouteRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the result, ORs the sign bit into label, and re-enters addRoute with a null first
        // argument and this continuation.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.addRoute(null, this);
    }
}
