package ch.mnc.zvv.oneapp.business.talrivan.add;

import i5.d_2;
import j5.c_2;

/**
 * Saved frame for a suspended EmptyListFlowMapper.emit; emit is re-entered with this frame and a
 * null value.
 */
public final class RouteCollectContinuation extends c_2 {
    Object L$0;
    int label;
    Object result;
    final EmptyListFlowMapper this$0;

    public RouteCollectContinuation(EmptyListFlowMapper emptyListFlowMapper, d_2 continuation) {
        super(continuation);
        this.this$0 = emptyListFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
