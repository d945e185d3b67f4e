/*
 * Holds the suspended state of AbstractTripMapFragment.loadTripBounds: six L$ slots keep live
 * values, label the resume point and result the value passed back in.
 */
package ch.mnc.zvv.oneapp.business.timetable;

public final class TimetableZContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    Object L$5;
    int label;
    Object result;
    final AbstractTripMapFragment this$0;

    public TimetableZContinuation(AbstractTripMapFragment abstractTripMapFragment, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = abstractTripMapFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit to mark a resume, then re-enters loadTripBounds with this same object
        // so it carries on from label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadTripBounds(null, this);
    }
}
