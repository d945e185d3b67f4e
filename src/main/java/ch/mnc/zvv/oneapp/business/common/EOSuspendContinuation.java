/*
 * Continuation for submitRefund on a RefundViewModel. invokeSuspend saves the resumed value, marks
 * label with the sign bit and calls submitRefund again, passing this object back.
 */
package ch.mnc.zvv.oneapp.business.common;

public final class EOSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    Object result;
    Object saved0;
    Object saved1;
    Object saved2;
    Object saved3;
    int label;
    final RefundViewModel viewModel;

    public EOSuspendContinuation(RefundViewModel refundViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = refundViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Whatever submitRefund returns goes straight back to the caller of invokeSuspend.
        return this.viewModel.submitRefund(null, null, this);
    }
}
