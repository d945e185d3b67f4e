/*
 * Resumption state for LocationService.lookupStopForLocation: on resume it stores the incoming
 * result and re-enters that method with null for both arguments and itself.
 */
package ch.mnc.zvv.oneapp.business.common.services;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceReadContinuation extends ContinuationImpl {
    int label;
    Object result;
    final LocationService this$0;

    public ServiceReadContinuation(LocationService locationService, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = locationService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes; the step number in the lower bits is kept.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.lookupStopForLocation(null, null, this);
    }
}
