/*
 * Keeps the suspended state of PaymentViewModel.selectPaymentMethod. invokeSuspend stores the
 * outcome and calls the method again with a null first argument and this object, so the saved
 * fields carry the rest.
 */
package ch.mnc.zvv.oneapp.business.cico;

final class SelectPaymentMethodContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object firstArg;
    int label;
    Object result;
    final /* synthetic */ PaymentViewModel this$0;

    public SelectPaymentMethodContinuation(PaymentViewModel paymentViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = paymentViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // For example, label 2 becomes -2147483646 after the sign bit is set.
        this.label = this.label | Integer.MIN_VALUE;
        return this.this$0.selectPaymentMethod(null, this);
    }
}
