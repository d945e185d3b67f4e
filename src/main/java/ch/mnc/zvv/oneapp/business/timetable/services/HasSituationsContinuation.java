/*
 * Carries the paused state of TripSituationsService.hasSituations between suspension and
 * resumption, with label recording the suspension point.
 */
package ch.mnc.zvv.oneapp.business.timetable.services;

public final class HasSituationsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result;
    final TripSituationsService service;

    public HasSituationsContinuation(TripSituationsService tripSituationsService, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.service = tripSituationsService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed value is stored first, so hasSituations can read it when it is re-entered
        // below.
        this.result = result;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.service.hasSituations(null, this);
    }
}
