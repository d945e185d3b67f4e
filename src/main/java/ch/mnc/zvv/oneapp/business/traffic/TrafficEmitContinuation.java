/*
 * Resume state for LineSubscriptionViewModel.loadSubscriptions, which takes only the continuation;
 * invokeSuspend stores the result, flags label and re-enters that method with this object.
 */
package ch.mnc.zvv.oneapp.business.traffic;

public final class TrafficEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    /**
     * The view model that loadSubscriptions is resumed on.
     */
    final LineSubscriptionViewModel viewModel;

    public TrafficEmitContinuation(LineSubscriptionViewModel lineSubscriptionViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.viewModel = lineSubscriptionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadSubscriptions(this);
    }
}
