/*
 * Continuation for TicketsViewModel.refreshTickets: each resume stores the delivered value in
 * result, sets the sign bit of label while keeping its low bits, and calls refreshTickets again
 * with this object.
 */
package ch.mnc.zvv.oneapp.business.tickets;

public final class RefreshTicketsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object result;
    int label;
    final TicketsViewModel viewModel;

    public RefreshTicketsContinuation(TicketsViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return viewModel.refreshTickets(this);
    }
}
