/*
 * Resume state for RealtimeVehicleProgressCollector.emit: when emit suspends, it stores its
 * progress in this object, and invokeSuspend re-enters emit with it once the awaited work
 * completes.
 */
package ch.mnc.zvv.oneapp.business.timetable.services;

public final class LegEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    /**
     * The collector whose emit is resumed; fixed at construction.
     */
    final RealtimeVehicleProgressCollector collector;

    public LegEmitContinuation(RealtimeVehicleProgressCollector realtimeVehicleProgressCollector, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.collector = realtimeVehicleProgressCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
