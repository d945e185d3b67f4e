package ch.mnc.zvv.oneapp.business.timetable;

/**
 * Holds the suspended state of loadJourneyDetail. L$0 to L$6 keep its locals between suspension
 * points.
 */
public final class MapTripContinuation extends j5.c_2 {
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

    public MapTripContinuation(MapTripActivity mapTripActivity, j5.c_2 continuation) {
        super(continuation);
        this.this$0 = mapTripActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells loadJourneyDetail that this is a resumption, so null is passed as its
        // first argument.
        this.label |= Integer.MIN_VALUE;
        MapTripActivity mapTripActivity = this.this$0;
        int permissionRequestCode = MapTripActivity.PERMISSION_REQUEST_CODE;
        return mapTripActivity.loadJourneyDetail(null, this);
    }
}
