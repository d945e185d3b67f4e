/*
 * Holds the suspended state of buildPaymentParams$oneapp on an AbstractOrderViewModel, with one
 * boolean field and five object fields for values kept between suspension points. Resuming calls
 * the method again with this object.
 */
package ch.mnc.zvv.oneapp.business.common;

public final class BSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    boolean savedBoolean0;
    java.lang.Object result;
    java.lang.Object saved0;
    java.lang.Object saved1;
    java.lang.Object saved2;
    java.lang.Object saved3;
    java.lang.Object saved4;
    int label;
    final AbstractOrderViewModel viewModel;

    public BSuspendContinuation(AbstractOrderViewModel abstractOrderViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = abstractOrderViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE marks a resume without losing the step: label 3 becomes
        // -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.buildPaymentParams$oneapp(null, null, null, this);
    }
}
