/*
 * Continuation object for submitPromoCode$oneapp on an AbstractOrderViewModel. The parent
 * continuation passed in is completed by ContinuationImpl once the call finishes, and four object
 * fields can carry values between suspension points.
 */
package ch.mnc.zvv.oneapp.business.common;

public final class FSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    java.lang.Object result;
    java.lang.Object saved0;
    java.lang.Object saved1;
    java.lang.Object saved2;
    java.lang.Object saved3;
    int label;
    final AbstractOrderViewModel viewModel;


    public FSuspendContinuation(AbstractOrderViewModel abstractOrderViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = abstractOrderViewModel;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set while the step bits stay, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.submitPromoCode$oneapp(null, null, this);
    }

}
