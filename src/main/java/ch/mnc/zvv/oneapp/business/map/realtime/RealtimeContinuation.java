/*
 * Holds the suspended state of RealtimeVehicleMapManager.Companion.refreshMarkers: five object
 * slots, a boolean, the last result and a step label. On resume it stores the result and re-enters
 * refreshMarkers with itself.
 */
package ch.mnc.zvv.oneapp.business.map.realtime;

public final class RealtimeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    final RealtimeVehicleMapManager owner;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    boolean Z$0;
    Object result;
    int label;

    public RealtimeContinuation(RealtimeVehicleMapManager manager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        owner = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Keeps the step bits and sets the top bit, so a label of 2 becomes 0x80000002.
        label = label | 0x80000000;
        return RealtimeVehicleMapManager.Companion.refreshMarkers(owner, false, this);
    }
}
