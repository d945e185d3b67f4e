/*
 * Keeps the suspended state of MessageFlowCollector.emit. L$0 and L$1 carry values across the
 * suspension point.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable;

public final class TimetableLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final MessageFlowCollector this$0;

    public TimetableLoadContinuation(MessageFlowCollector messageFlowCollector, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.this$0 = messageFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label marks a resumption, so emit reuses this object. The value
        // argument is null because its state is held here.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
