/*
 * Keeps the state of PublibikeStationRenderer.loadStops across a suspension. invokeSuspend stores
 * the result, sets the label's top bit as a resume flag and reenters loadStops with this frame.
 */
package ch.mnc.zvv.oneapp.business.map;

public final class MapRefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    Object L$0;
    int label;
    Object result;

    final PublibikeStationRenderer this$0;

    public MapRefreshContinuation(PublibikeStationRenderer renderer, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this$0 = renderer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this$0.loadStops(null, this);
    }

}
