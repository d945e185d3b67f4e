/*
 * Resume record for TrafficLinesViewModel.loadLineMessages: when that method suspends it parks its
 * progress here, and invokeSuspend later stores the delivered value and calls it again with this
 * object.
 */
package ch.mnc.zvv.oneapp.business.traffic;

public final class TrafficMessagesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    /**
     * The view model that loadLineMessages resumes on.
     */
    final TrafficLinesViewModel viewModel;

    public TrafficMessagesContinuation(TrafficLinesViewModel trafficLinesViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.viewModel = trafficLinesViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadLineMessages(this);
    }
}
