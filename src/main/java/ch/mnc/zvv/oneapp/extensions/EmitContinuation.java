/*
 * Holds the resume state of a suspended DelayedCollector.emit call, and on resumption feeds the
 * result back into that emit with null as its first argument.
 */
package ch.mnc.zvv.oneapp.extensions;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    Object L$0;

    int label;

    Object result;

    final DelayedCollector this$0;

    public EmitContinuation(DelayedCollector collector, kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
        this.this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label marks this re-entry as a resumption rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
