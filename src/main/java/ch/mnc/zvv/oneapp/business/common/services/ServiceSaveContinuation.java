package ch.mnc.zvv.oneapp.business.common.services;

import j5.c_2;

/**
 * Saved frame for addRenewalTravellerParams; L$0 and L$1 hold values kept across the suspension.
 */
public final class ServiceSaveContinuation extends c_2 {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final NovaOffersParams this$0;

    public ServiceSaveContinuation(NovaOffersParams novaOffersParams, c_2 continuation) {
        super(continuation);
        this.this$0 = novaOffersParams;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // On resume the first argument is null and the state comes from this frame.
        return this.this$0.addRenewalTravellerParams(null, this);
    }
}
