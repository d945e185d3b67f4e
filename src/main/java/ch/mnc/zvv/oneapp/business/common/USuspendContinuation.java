/*
 * Holds the suspended state of retryPreorder$oneapp on an AbstractOrderViewModel, including a long
 * field and four object fields. Resuming stores the value in result, flags label and calls
 * retryPreorder$oneapp again with this continuation.
 */
package ch.mnc.zvv.oneapp.business.common;

public final class USuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    long savedLong0;
    java.lang.Object result;
    java.lang.Object saved0;
    java.lang.Object saved1;
    java.lang.Object saved2;
    java.lang.Object saved3;
    int label;
    final AbstractOrderViewModel viewModel;


    public USuspendContinuation(AbstractOrderViewModel abstractOrderViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = abstractOrderViewModel;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Whatever the call returns is returned as is.
        return this.viewModel.retryPreorder$oneapp(0L, null, null, this);
    }
}
