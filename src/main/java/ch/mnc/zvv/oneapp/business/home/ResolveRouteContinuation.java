/*
 * Holds the suspension state of MulticardTicketViewModel.fetchData: the resumed result, the
 * state-machine label and three values kept across suspension points.
 */
package ch.mnc.zvv.oneapp.business.home;

public final class ResolveRouteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object result;
    int label;
    Object savedValue0;
    Object savedValue1;
    Object savedValue2;
    final MulticardTicketViewModel viewModel;

    public ResolveRouteContinuation(MulticardTicketViewModel multicardTicketViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.viewModel = multicardTicketViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label tells fetchData that it is resuming through this object rather
        // than being called fresh.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.fetchData(this);
    }
}
