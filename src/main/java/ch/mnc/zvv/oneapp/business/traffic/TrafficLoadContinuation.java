/*
 * Keeps a suspended TrafficTransportLinesSubscriptionItemViewModel.toggleSubscription call
 * resumable: label marks the stop, result takes the delivered value, and invokeSuspend calls
 * toggleSubscription again with this object.
 */
package ch.mnc.zvv.oneapp.business.traffic;

public final class TrafficLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    /**
     * The item view model whose toggle is being resumed.
     */
    final TrafficTransportLinesSubscriptionItemViewModel lineItem;

    public TrafficLoadContinuation(TrafficTransportLinesSubscriptionItemViewModel subscribedLineItem, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.lineItem = subscribedLineItem;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.lineItem.toggleSubscription(this);
    }
}
