/*
 * Wraps an upstream flow and, on collect, sends its values through one of two collector wrappers
 * or straight to the caller, depending on classId.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable;


public final class TimetableFlowMapper implements kotlinx.coroutines.flow.Flow {
    /**
     * 0 selects LocationNullFilter, 1 selects VehicleLatLngCollector, and any other value passes
     * the caller's collector through unchanged.
     */
    public final int classId;
    public final kotlinx.coroutines.flow.Flow upstream;

    public TimetableFlowMapper(kotlinx.coroutines.flow.Flow upstream, int classId) {
        this.classId = classId;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        int i = this.classId;
        Object collected;
        switch (i) {
            case 0:
                collected = this.upstream.collect(new LocationNullFilter(collector), continuation);
                // The suspension marker is passed up unchanged so the caller suspends too; any
                // other result becomes kotlin.Unit.INSTANCE.
                return collected == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collected : kotlin.Unit.INSTANCE;
            case 1:
                collected = this.upstream.collect(new ch.mnc.zvv.oneapp.business.timetable.services.VehicleLatLngCollector(collector), continuation);
                return collected == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collected : kotlin.Unit.INSTANCE;
            default:
                // In the default case no wrapper is used, and the caller's collector receives the
                // upstream values directly.
                Object forwarded = this.upstream.collect(collector, continuation);
                // The test is the inverse of the ones above but gives the same outcome: Unit when
                // collection finished, the marker when it suspended.
                return forwarded != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : forwarded;
        }
    }
}
