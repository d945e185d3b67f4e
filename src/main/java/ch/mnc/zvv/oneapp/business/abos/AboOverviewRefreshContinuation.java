/*
 * Holds only the resume point and last result of AboOrderViewModel.getTermsUrl between
 * suspensions.
 */
package ch.mnc.zvv.oneapp.business.abos;

public final class AboOverviewRefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result;
    final AboOrderViewModel this$0;

    public AboOverviewRefreshContinuation(AboOrderViewModel aboOrderViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = aboOrderViewModel;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit in label marks a resume, so getTermsUrl reuses this continuation instead of
        // creating another.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getTermsUrl(this);
    }
}
