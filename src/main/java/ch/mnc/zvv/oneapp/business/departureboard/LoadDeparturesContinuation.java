/*
 * Holds the suspension state of DepartureBoardViewModel.loadDepartures: the resumed result, the
 * state-machine label and one object and one flag kept across a suspension point.
 */
package ch.mnc.zvv.oneapp.business.departureboard;

public final class LoadDeparturesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object result;
    int label;
    Object savedValue;
    boolean savedFlag;
    final DepartureBoardViewModel viewModel;

    public LoadDeparturesContinuation(DepartureBoardViewModel departureBoardViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.viewModel = departureBoardViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resumption, so loadDepartures can
        // continue with this object instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadDepartures(null, false, this);
    }
}
