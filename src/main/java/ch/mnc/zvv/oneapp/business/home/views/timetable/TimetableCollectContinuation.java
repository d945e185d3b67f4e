/*
 * Keeps the suspended state of StopFlowCollector.emit. The three L$ slots carry values across the
 * suspension point.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable;

public final class TimetableCollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final StopFlowCollector this$0;

    public TimetableCollectContinuation(StopFlowCollector stopFlowCollector, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.this$0 = stopFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label marks a resumption, so emit reuses this object. The value
        // argument is null because the resumed state comes from here.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
