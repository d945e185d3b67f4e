/*
 * Continuation for loadNearbyStops$oneapp on a StopSearchViewModel. invokeSuspend records the
 * resumed value in result, sets the sign bit of label, then re-enters the function with itself.
 */
package ch.mnc.zvv.oneapp.business.common;

public final class SSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    java.lang.Object result;
    java.lang.Object saved0;
    java.lang.Object saved1;
    int label;
    final StopSearchViewModel viewModel;

    public SSuspendContinuation(StopSearchViewModel stopSearchViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = stopSearchViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Label 2 becomes -2147483646, with its step bits intact.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadNearbyStops$oneapp(null, this);
    }
}
