/*
 * Keeps the state of VehicleUpdateMapper.emit across a suspension, with L$0 saving one local.
 * invokeSuspend stores the result, flags the label and reenters emit with this frame.
 */
package ch.mnc.zvv.oneapp.business.map;

public final class MapEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    Object L$0;
    int label;
    Object result;
    final VehicleUpdateMapper this$0;

    public MapEmitContinuation(VehicleUpdateMapper mapper, kotlin.coroutines.Continuation completion) {
        super(completion);
        this$0 = mapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;

        this.label |= Integer.MIN_VALUE;

        return this$0.emit(null, this);
    }

}
