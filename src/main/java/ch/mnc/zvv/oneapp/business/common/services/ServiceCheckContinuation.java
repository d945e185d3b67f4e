/*
 * Resumption state for LocationService.isLocationEnabled: on resume it stores the incoming result
 * and calls isLocationEnabled again with itself as the continuation.
 */
package ch.mnc.zvv.oneapp.business.common.services;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceCheckContinuation extends ContinuationImpl {
    int label;
    Object result;
    final LocationService this$0;

    public ServiceCheckContinuation(LocationService locationService, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = locationService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set; the step number in the lower bits is kept.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.isLocationEnabled(this);
    }
}
