/*
 * Keeps the state of MobilityStationLayer.loadStops across a suspension. invokeSuspend stores the
 * result, sets the label's top bit as a resume flag and reenters loadStops with this frame.
 */
package ch.mnc.zvv.oneapp.business.map;

public final class MapUpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    Object L$0;
    int label;
    Object result;
    final MobilityStationLayer this$0;

    public MapUpdateContinuation(MobilityStationLayer layer, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {

        super(completion);
        this$0 = layer;

    }

    @Override
    public final Object invokeSuspend(Object result) {

        this.result = result;

        this.label |= 0x80000000;

        return this$0.loadStops(null, this);
    }

}
