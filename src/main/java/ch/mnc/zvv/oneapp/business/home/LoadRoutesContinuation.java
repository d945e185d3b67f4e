/*
 * Holds the suspension state of HomeViewModel.awaitLoading: the resumed result, the state-machine
 * label and one value kept across a suspension point.
 */
package ch.mnc.zvv.oneapp.business.home;

public final class LoadRoutesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object result;
    int label;
    Object savedValue;
    final HomeViewModel viewModel;

    public LoadRoutesContinuation(HomeViewModel homeViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label marks a resumption, so awaitLoading continues where it was
        // suspended.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.awaitLoading(this);
    }
}
