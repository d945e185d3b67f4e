/*
 * Keeps the state of MapActivity.resumeLoad across a suspension. L$0 to L$2 hold three saved
 * locals, and invokeSuspend stores the result, flags the label as resumed and reenters resumeLoad
 * with this frame.
 */
package ch.mnc.zvv.oneapp.business.map;

public final class MapActivityContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;

    final MapActivity this$0;

    public MapActivityContinuation(MapActivity activity, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this$0 = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return MapActivity.resumeLoad(this$0, this);
    }

}
