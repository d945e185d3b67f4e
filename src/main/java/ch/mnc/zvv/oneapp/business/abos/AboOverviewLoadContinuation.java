/*
 * Keeps the four saved locals and resume point of AboOrderViewModel.submitAbo between suspensions.
 */
package ch.mnc.zvv.oneapp.business.abos;

public final class AboOverviewLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final AboOrderViewModel this$0;

    public AboOverviewLoadContinuation(AboOrderViewModel aboOrderViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = aboOrderViewModel;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit in label marks a resume, so submitAbo continues from this state instead of
        // starting afresh.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.submitAbo(null, null, null, this);
    }
}
