/*
 * Keeps the suspended state of AboDetailViewModel.loadEsavOffers: result holds the value it
 * resumes with, label its resume point, and invokeSuspend re-enters loadEsavOffers with this
 * object.
 */
package ch.mnc.zvv.oneapp.business.abos;

public final class SuspendedOContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    long J$0;

    Object L$0;

    /**
     * OR with Integer.MIN_VALUE sets only the sign bit: label 2 becomes 0x80000002.
     */
    int label;

    Object result;

    final AboDetailViewModel this$0;

    public SuspendedOContinuation(AboDetailViewModel aboDetailViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = aboDetailViewModel;
    }

    // Stores the result, flags the resumption and re-enters the suspending function.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadEsavOffers(0L, this);
    }
}
