/*
 * Continuation handed to TimetableActivity.fetchTrips. It keeps the state number, one spilled
 * value and the last result between suspensions, and each resume re-enters fetchTrips with this
 * same object.
 */
package ch.mnc.zvv.oneapp.business.timetable;

public final class FetchTripsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    final TimetableActivity activity;
    Object spilledValue;
    int label;
    Object result;

    public FetchTripsContinuation(TimetableActivity activity, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the lower bits, so the state number survives while being
        // flagged.
        this.label = label | Integer.MIN_VALUE;
        return activity.fetchTrips(this);
    }
}
