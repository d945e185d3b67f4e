package ch.mnc.zvv.oneapp.business.traffic;

public final class TrafficLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final SubscribedLineItem lineItem;

    public TrafficLoadContinuation(SubscribedLineItem subscribedLineItem, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.lineItem = subscribedLineItem;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return SubscribedLineItem.load(this.lineItem, this);
    }
}
