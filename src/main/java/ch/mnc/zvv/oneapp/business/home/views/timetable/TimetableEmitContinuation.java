/*
 * Keeps the suspended state of LocationNullFilter.emit. L$0 carries one value across the
 * suspension.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable;

public final class TimetableEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final LocationNullFilter this$0;

    public TimetableEmitContinuation(LocationNullFilter locationNullFilter, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.this$0 = locationNullFilter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label marks a resumption, so emit reuses this object instead of
        // creating another. The value argument is null because its state is stored here.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
