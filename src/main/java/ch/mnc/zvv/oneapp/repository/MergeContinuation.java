/*
 * Resume state for CommuterRouteRepository.mergeRoutes, with two saved locals.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of CommuterRouteRepository.mergeRoutes.
public final class MergeContinuation extends ContinuationImpl {
    Object local0;
    Object local1;
    int label;
    Object result;
    final CommuterRouteRepository owner;

    public MergeContinuation(CommuterRouteRepository commuterRouteRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = commuterRouteRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Saves the result, marks label with the sign bit, and re-enters mergeRoutes with both
        // ordinary arguments null and this continuation last.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.mergeRoutes(null, null, this);
    }
}
