/*
 * Keeps the state of MapViewModel2.findStopItem across a suspension, with Z$0 saving one boolean.
 * invokeSuspend stores the result, flags the label as resumed and reenters findStopItem with this
 * frame.
 */
package ch.mnc.zvv.oneapp.business.map;

public final class MapContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl  {

    boolean Z$0;
    int label;
    Object result;
    final MapViewModel2 this$0;

    public MapContinuation(MapViewModel2 viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;

        this.label |= Integer.MIN_VALUE;

        MapViewModel2 viewModel = this$0;
        int flags = MapViewModel2.$stable;

        return viewModel.findStopItem(null, false, this);
    }

}
