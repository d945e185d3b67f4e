/*
 * Continuation for TicketsViewModel.fetchOffers; each resume stores the delivered value in result
 * and calls fetchOffers again with this object as its continuation.
 */
package ch.mnc.zvv.oneapp.business.tickets;

public final class FetchOffersContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    boolean flag0;
    Object spill0;
    Object spill1;
    Object spill2;
    Object result;
    int label;
    final TicketsViewModel viewModel;

    public FetchOffersContinuation(TicketsViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets only the sign bit, so label 1 becomes 0x80000001 and its
        // low bits stay intact.
        this.label |= Integer.MIN_VALUE;
        return viewModel.fetchOffers(null, false, this);
    }
}
