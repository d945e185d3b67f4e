/*
 * Continuation for TicketOrderViewModel.getTermsUrl: on resume it saves the delivered value in
 * result, marks label with its sign bit and re-enters getTermsUrl, passing itself as the only
 * argument.
 */
package ch.mnc.zvv.oneapp.business.tickets;

public final class TermsUrlContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object result;
    int label;
    final TicketOrderViewModel viewModel;

    public TermsUrlContinuation(TicketOrderViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return viewModel.getTermsUrl(this);
    }
}
