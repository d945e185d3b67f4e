/*
 * Holds the suspension state of DepartureBoardViewModel.reloadAfterSelected: the resumed result,
 * the state-machine label and one value kept across a suspension point.
 */
package ch.mnc.zvv.oneapp.business.departureboard;

public final class UpdateDeparturesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object result;
    int label;
    Object savedValue;
    final DepartureBoardViewModel viewModel;

    public UpdateDeparturesContinuation(DepartureBoardViewModel departureBoardViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.viewModel = departureBoardViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label tells reloadAfterSelected that it is resuming through this object
        // rather than being called fresh.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.reloadAfterSelected(this);
    }
}
