/*
 * Keeps the suspended state of TrackingElsewhereFilter.emit. When the awaited work finishes,
 * invokeSuspend stores the outcome in result and calls emit again, passing this object.
 */
package ch.mnc.zvv.oneapp.business.cico;

public final class CicoFlowEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object firstArg;
    int label;
    Object result;
    final /* synthetic */ TrackingElsewhereFilter this$0;

    public CicoFlowEmitContinuation(TrackingElsewhereFilter trackingElsewhereFilter, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = trackingElsewhereFilter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells emit that it is resuming. For example, label 2 becomes 0x80000002
        // (-2147483646).
        this.label = this.label | Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
