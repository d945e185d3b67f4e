/*
 * Resumption state for LocationService.requestLocation, with one saved object slot: on resume it
 * stores the incoming result and re-enters requestLocation with itself.
 */
package ch.mnc.zvv.oneapp.business.common.services;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceFetchContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final LocationService this$0;

    public ServiceFetchContinuation(LocationService locationService, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = locationService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set; the lower bits of label keep the step reached.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.requestLocation(this);
    }
}
