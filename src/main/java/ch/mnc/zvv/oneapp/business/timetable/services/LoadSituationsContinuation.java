/*
 * State object for a suspended TripSituationsService.loadSituations call: result receives the
 * resumed value, label records the suspension point, and invokeSuspend hands control back to
 * loadSituations.
 */
package ch.mnc.zvv.oneapp.business.timetable.services;

public final class LoadSituationsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    /**
     * The service whose loadSituations is resumed.
     */
    final TripSituationsService service;

    public LoadSituationsContinuation(TripSituationsService tripSituationsService, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.service = tripSituationsService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.service.loadSituations(null, this);
    }
}
