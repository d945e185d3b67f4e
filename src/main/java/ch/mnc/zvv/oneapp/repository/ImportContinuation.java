/*
 * Resume state for CommuterRouteRepository.importRoutes, keeping two locals across suspensions.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of CommuterRouteRepository.importRoutes.
public final class ImportContinuation extends ContinuationImpl {
    Object local0;
    Object local1;
    int label;
    Object result;
    final CommuterRouteRepository owner;

    public ImportContinuation(CommuterRouteRepository commuterRouteRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = commuterRouteRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the resumed value, flags label with Integer.MIN_VALUE, and re-enters importRoutes
        // with null and this continuation.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.importRoutes(null, this);
    }
}
