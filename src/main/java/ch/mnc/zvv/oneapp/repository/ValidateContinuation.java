/*
 * Resume state for CommuterRouteRepository.refreshRoutes, holding three saved locals.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of CommuterRouteRepository.validateRoutes.
public final class ValidateContinuation extends ContinuationImpl {
    Object local0;
    Object local1;
    Object local2;
    int label;
    Object result;
    final CommuterRouteRepository owner;

    public ValidateContinuation(CommuterRouteRepository commuterRouteRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = commuterRouteRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the result, sets label's sign bit, and calls refreshRoutes(false, this), passing
        // false as the first argument on every resumption.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshRoutes(false, this);
    }
}
