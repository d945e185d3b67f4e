/*
 * Holds the suspended state of MapTripActivity.loadJourneyDetail between resumptions: the L$
 * fields keep live values, label records the resume point and result holds the value passed back
 * in.
 */
package ch.mnc.zvv.oneapp.business.timetable;

public final class MapTripContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    Object L$5;
    Object L$6;
    int label;
    Object result;
    final MapTripActivity this$0;

    public MapTripContinuation(MapTripActivity mapTripActivity, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = mapTripActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this object as being resumed, so loadJourneyDetail carries on
        // from its saved state rather than starting again.
        this.label |= Integer.MIN_VALUE;
        MapTripActivity mapTripActivity = this.this$0;
        int permissionRequestCode = MapTripActivity.PERMISSION_REQUEST_CODE;
        return mapTripActivity.loadJourneyDetail((ch.mnc.zvv.oneapp.api.hafas.JourneyDetailResponse) null, this);
    }
}
