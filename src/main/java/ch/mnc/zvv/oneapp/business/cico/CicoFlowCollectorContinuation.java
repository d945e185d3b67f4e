/*
 * Keeps the suspended state of JourneyStateFilter.emit. When the awaited work finishes,
 * invokeSuspend stores the outcome in result and calls emit again, passing this object.
 */
package ch.mnc.zvv.oneapp.business.cico;

public final class CicoFlowCollectorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object firstArg;
    int label;
    Object result;
    final /* synthetic */ JourneyStateFilter this$0;

    public CicoFlowCollectorContinuation(JourneyStateFilter cicoFlowCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = cicoFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumption. For example, label 1 becomes 0x80000001
        // (-2147483647).
        this.label = this.label | Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
