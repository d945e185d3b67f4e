package ch.mnc.zvv.oneapp.business.common.services;

import j5.c_2;

/**
 * Saved frame for a suspended requestLocation call; L$0 holds a value kept across the suspension.
 */
public final class ServiceFetchContinuation extends c_2 {
    Object L$0;
    int label;
    Object result;
    final LocationService this$0;

    public ServiceFetchContinuation(LocationService locationService, c_2 continuation) {
        super(continuation);
        this.this$0 = locationService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumption rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.requestLocation(this);
    }
}
