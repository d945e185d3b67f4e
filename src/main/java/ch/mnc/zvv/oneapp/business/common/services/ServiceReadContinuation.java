package ch.mnc.zvv.oneapp.business.common.services;

import j5.c_2;

/**
 * Saved frame for a suspended lookupStopForLocation call.
 */
public final class ServiceReadContinuation extends c_2 {
    int label;
    Object result;
    final LocationService this$0;

    public ServiceReadContinuation(LocationService locationService, c_2 continuation) {
        super(continuation);
        this.this$0 = locationService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // On resume the call's arguments are passed as null and only this frame carries state.
        return this.this$0.lookupStopForLocation(null, null, this);
    }
}
