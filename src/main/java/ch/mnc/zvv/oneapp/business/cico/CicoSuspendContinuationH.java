/*
 * Keeps the suspended state of CicoViewModel.fetchCustomerNumber. invokeSuspend records the
 * outcome in result and calls the method again with this object so it continues where it stopped.
 */
package ch.mnc.zvv.oneapp.business.cico;

final class FetchCustomerNumberContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object firstArg;
    int label;
    Object result;
    final /* synthetic */ CicoViewModel this$0;

    public FetchCustomerNumberContinuation(CicoViewModel cicoViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = cicoViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // For example, label 2 becomes -2147483646 after the sign bit is set.
        this.label = this.label | Integer.MIN_VALUE;
        return this.this$0.fetchCustomerNumber(this);
    }
}
