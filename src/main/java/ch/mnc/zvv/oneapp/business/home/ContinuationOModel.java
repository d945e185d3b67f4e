/*
 * Holds the suspended state of TripSubscriptionViewModel.createHafasSubscriptionId with only label
 * and result; on resumption it re-enters that method with itself as continuation.
 */
package ch.mnc.zvv.oneapp.business.home;

/** Continuation state for {@link TripSubscriptionViewModel#createHafasSubscriptionId}. */
public final class ContinuationOModel extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result;
    final TripSubscriptionViewModel this$0;

    public ContinuationOModel(TripSubscriptionViewModel tripSubscriptionViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = tripSubscriptionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The first argument goes in as null; only result and label carry data from the
        // resumption.
        return this.this$0.createHafasSubscriptionId(null, this);
    }
}
