package ch.mnc.zvv.oneapp.business.traffic;

public final class TrafficLoadContinuation extends j5.c_2 {
    Object L$0;
    int label;
    Object result;
    final SubscribedLineItem lineItem;

    public TrafficLoadContinuation(SubscribedLineItem subscribedLineItem, j5.c_2 completion) {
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
