/*
 * Keeps the suspended state of AboRefundViewModel.loadRefundOffer: result holds the value it
 * resumes with, label its resume point, and invokeSuspend re-enters loadRefundOffer with this
 * object.
 */
package ch.mnc.zvv.oneapp.business.abos;

public final class SuspendedOContinuationRefund extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    Object L$0;

    /**
     * The sign bit set in invokeSuspend leaves the low bits intact: label 0 becomes
     * Integer.MIN_VALUE.
     */
    int label;

    Object result;

    final AboRefundViewModel this$0;

    public SuspendedOContinuationRefund(AboRefundViewModel aboRefundViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = aboRefundViewModel;
    }

    // Stores the result, flags the resumption and re-enters the suspending function.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadRefundOffer(0L, this);
    }
}
