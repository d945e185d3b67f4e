/*
 * Keeps the suspended state of AboDetailViewModel.loadEsavOffersFor: result holds the value it
 * resumes with, label its resume point, and invokeSuspend re-enters loadEsavOffersFor with this
 * object.
 */
package ch.mnc.zvv.oneapp.business.abos;

public final class SuspendedPContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    Object L$0;

    Object L$1;

    /**
     * OR with Integer.MIN_VALUE sets only the sign bit while keeping the low bits: label 3 becomes
     * 0x80000003.
     */
    int label;

    Object result;

    final AboDetailViewModel this$0;

    public SuspendedPContinuation(AboDetailViewModel aboDetailViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = aboDetailViewModel;
    }

    // Stores the result, flags the resumption and re-enters the suspending function.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadEsavOffersFor(null, this);
    }
}
