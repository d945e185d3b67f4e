package ch.mnc.zvv.oneapp.business.common.services;

import j5.c_2;

/**
 * Saved frame for a suspended isLocationEnabled call.
 */
public final class ServiceCheckContinuation extends c_2 {
    int label;
    Object result;
    final LocationService this$0;

    public ServiceCheckContinuation(LocationService locationService, c_2 continuation) {
        super(continuation);
        this.this$0 = locationService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumption rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.isLocationEnabled(this);
    }
}
