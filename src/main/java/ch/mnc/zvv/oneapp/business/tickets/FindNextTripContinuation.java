/*
 * Continuation for TicketOrderViewModel.findNextTrip: on each resume it saves the delivered value
 * in result, sets the sign bit of label and calls findNextTrip again with null, false, null and
 * itself.
 */
package ch.mnc.zvv.oneapp.business.tickets;

public final class FindNextTripContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object spill0;
    Object spill1;
    Object result;
    int label;
    final TicketOrderViewModel viewModel;

    public FindNextTripContinuation(TicketOrderViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return viewModel.findNextTrip(null, false, null, this);
    }
}
