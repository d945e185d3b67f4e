/*
 * Resumption state for NovaOffersParams.addTravellersFromRepository, with two saved object slots:
 * on resume it stores the result and re-enters that method, passing null and itself.
 */
package ch.mnc.zvv.oneapp.business.common.services;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceLoadContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final NovaOffersParams this$0;

    public ServiceLoadContinuation(NovaOffersParams novaOffersParams, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = novaOffersParams;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes; the step number in the lower bits is kept.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.addTravellersFromRepository(null, this);
    }
}
