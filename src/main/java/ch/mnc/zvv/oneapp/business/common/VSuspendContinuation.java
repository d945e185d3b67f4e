/*
 * Continuation for scheduleRetry$oneapp on an AbstractOrderViewModel. Three object fields carry
 * values across suspension, and the caller's continuation from the constructor is completed when
 * the call ends.
 */
package ch.mnc.zvv.oneapp.business.common;

public final class VSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    java.lang.Object result;
    java.lang.Object saved0;
    java.lang.Object saved1;
    java.lang.Object saved2;
    int label;
    final AbstractOrderViewModel viewModel;

    public VSuspendContinuation(AbstractOrderViewModel abstractOrderViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = abstractOrderViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting bit 31 keeps the step bits, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.scheduleRetry$oneapp(null, null, this);
    }
}
