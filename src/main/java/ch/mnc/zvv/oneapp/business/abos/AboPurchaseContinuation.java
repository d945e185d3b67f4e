/*
 * Keeps one saved local and the resume point of AboPurchaseOverviewActivity.saveTickets between
 * suspensions.
 */
package ch.mnc.zvv.oneapp.business.abos;

public final class AboPurchaseContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final AboPurchaseOverviewActivity activity;

    public AboPurchaseContinuation(AboPurchaseOverviewActivity aboPurchaseOverviewActivity, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.activity = aboPurchaseOverviewActivity;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit in label marks a resume, so saveTickets reuses this continuation instead of
        // starting over.
        this.label |= Integer.MIN_VALUE;
        return this.activity.saveTickets(null, null, this);
    }
}
