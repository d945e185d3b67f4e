/*
 * Resumption state for EmptyListFlowMapper.emit, with one saved object slot: on resume it stores
 * the incoming result and re-enters emit with a null value and itself.
 */
package ch.mnc.zvv.oneapp.business.talrivan.add;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RouteCollectContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final EmptyListFlowMapper this$0;

    public RouteCollectContinuation(EmptyListFlowMapper emptyListFlowMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = emptyListFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set; the lower bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
