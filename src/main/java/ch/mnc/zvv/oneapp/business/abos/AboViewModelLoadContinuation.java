/*
 * Keeps two saved locals and the resume point of AboListViewModel.findBonusPass between
 * suspensions.
 */
package ch.mnc.zvv.oneapp.business.abos;

public final class AboViewModelLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final AboListViewModel this$0;

    public AboViewModelLoadContinuation(AboListViewModel aboListViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = aboListViewModel;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit in label marks a resume, so findBonusPass reuses this continuation instead
        // of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.findBonusPass(null, this);
    }
}
