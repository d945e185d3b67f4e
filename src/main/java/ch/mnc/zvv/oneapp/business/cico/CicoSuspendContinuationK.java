/*
 * Keeps the suspended state of CicoStatusCollector.onStatusChanged. invokeSuspend stores the
 * outcome and calls the method again with a null status argument and this object.
 */
package ch.mnc.zvv.oneapp.business.cico;

final class StatusChangedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object firstArg;
    int label;
    Object result;
    final /* synthetic */ CicoStatusCollector this$0;

    public StatusChangedContinuation(CicoStatusCollector cicoStatusCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = cicoStatusCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // For example, label 1 becomes 0x80000001 (-2147483647).
        this.label = this.label | Integer.MIN_VALUE;
        return this.this$0.onStatusChanged(null, this);
    }
}
