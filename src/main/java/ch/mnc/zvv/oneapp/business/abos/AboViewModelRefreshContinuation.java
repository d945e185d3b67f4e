/*
 * Keeps two saved locals and the resume point of AboListViewModel.loadAbos between suspensions.
 */
package ch.mnc.zvv.oneapp.business.abos;

public final class AboViewModelRefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final AboListViewModel this$0;

    public AboViewModelRefreshContinuation(AboListViewModel aboListViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = aboListViewModel;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit in label marks a resume, so loadAbos continues from this saved state.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadAbos(this);
    }
}
