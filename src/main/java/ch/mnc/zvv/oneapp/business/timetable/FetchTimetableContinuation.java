/*
 * Continuation handed to TimetableActivity.fetchTimetable. It keeps the state number, one spilled
 * value and the last result between suspensions, and each resume re-enters fetchTimetable with
 * this same object.
 */
package ch.mnc.zvv.oneapp.business.timetable;

public final class FetchTimetableContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    final TimetableActivity activity;
    Object spilledValue;
    int label;
    Object result;

    public FetchTimetableContinuation(TimetableActivity activity, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the lower bits, so state 3 becomes 3 | MIN_VALUE and the
        // state number survives while being flagged.
        this.label = label | Integer.MIN_VALUE;
        return activity.fetchTimetable(this);
    }
}
