/*
 * Keeps the suspended state of ExchangeAboViewModel.checkExchangeAbo: result holds the value it
 * resumes with, label its resume point, and invokeSuspend passes this object back into
 * checkExchangeAbo.
 */
package ch.mnc.zvv.oneapp.business.abos;

public final class SuspendedExchangeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    Object L$0;

    Object L$1;

    /**
     * OR with Integer.MIN_VALUE sets bit 31 only, e.g. label 1 becomes 0x80000001.
     */
    int label;

    Object result;

    final ExchangeAboViewModel this$0;

    public SuspendedExchangeContinuation(ExchangeAboViewModel exchangeAboViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = exchangeAboViewModel;
    }

    // Stores the result, flags the resumption and re-enters the suspending function.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.checkExchangeAbo(this);
    }
}
