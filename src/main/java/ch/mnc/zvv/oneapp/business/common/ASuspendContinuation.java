/*
 * Lets choosePaymentMethod on a PaymentMethodSelector run again after it suspends. The fields give
 * the call room to keep values between suspension points. The caller's continuation passed to the
 * constructor is the completion that ContinuationImpl resumes once the call ends.
 */
package ch.mnc.zvv.oneapp.business.common;

public final class ASuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    boolean savedBoolean0;
    boolean savedBoolean1;
    java.lang.Object result;
    java.lang.Object saved0;
    java.lang.Object saved1;
    java.lang.Object saved2;
    java.lang.Object saved3;
    int label;
    final PaymentMethodSelector viewModel;

    public ASuspendContinuation(PaymentMethodSelector paymentMethodSelector, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = paymentMethodSelector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets bit 31 and keeps the step bits, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.choosePaymentMethod(null, false, false, null, null, this);
    }
}
