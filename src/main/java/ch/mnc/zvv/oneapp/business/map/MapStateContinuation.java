/*
 * Keeps the state of ZoneCameraCoroutineKt.loadZones across a suspension in four object slots.
 * invokeSuspend stores the result, flags the label and reenters loadZones with this frame.
 */
package ch.mnc.zvv.oneapp.business.map;

public final class MapStateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;

    public MapStateContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        this.result = result;
        label |= Integer.MIN_VALUE;
        return ZoneCameraCoroutineKt.loadZones(null, null, null, null, null, this);

    }

}
