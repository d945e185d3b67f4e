/*
 * Continuation for TicketOrderViewModel.fetchUpdatedOffers: each resume saves the delivered value
 * in result, sets the sign bit of label without touching its low bits, and re-enters
 * fetchUpdatedOffers with a null first argument and itself.
 */
package ch.mnc.zvv.oneapp.business.tickets;

public final class FetchUpdatedOffersContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object spill0;
    Object result;
    int label;
    final TicketOrderViewModel viewModel;

    public FetchUpdatedOffersContinuation(TicketOrderViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return viewModel.fetchUpdatedOffers(null, this);
    }
}
