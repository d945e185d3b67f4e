package ch.mnc.zvv.oneapp.business.timetable;

/**
 * Holds the suspended state of zoomOutOnRouteZvv. Resuming passes null as the first argument
 * because the saved state lives in this object.
 */
public final class TimetableYContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result;
    final AbstractTripMapFragment this$0;

    public TimetableYContinuation(AbstractTripMapFragment abstractTripMapFragment, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = abstractTripMapFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed so the suspend function picks up its saved state.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.zoomOutOnRouteZvv(null, this);
    }
}
