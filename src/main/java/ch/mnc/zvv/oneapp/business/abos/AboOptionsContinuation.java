/*
 * Keeps the saved locals and resume point of AboOffersViewModel.loadOffers while that suspend
 * function is suspended.
 */
package ch.mnc.zvv.oneapp.business.abos;

public final class AboOptionsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    Object L$1;
    boolean Z$0;
    int label;
    Object result;
    final AboOffersViewModel this$0;

    public AboOptionsContinuation(AboOffersViewModel aboOffersViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = aboOffersViewModel;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit in label marks a resume, so loadOffers picks up this continuation instead
        // of creating a new one.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadOffers(null, false, this);
    }
}
