package ch.mnc.zvv.oneapp.business.traffic;

/**
 * Holds the resume state of loadSubscriptions. invokeSuspend stores the result and calls it again
 * with this object.
 */
public final class TrafficEmitContinuation extends j5.c_2 {
    Object L$0;
    int label;
    Object result;
    final LineSubscriptionViewModel viewModel;

    public TrafficEmitContinuation(LineSubscriptionViewModel lineSubscriptionViewModel, j5.c_2 completion) {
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
