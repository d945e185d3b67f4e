/*
 * Resumes CicoJourneyViewModel.fetchCicoTickets with this saved state. Once the call returns
 * without suspending again, its value is boxed as a kotlin.Result and returned to whoever resumed
 * this continuation.
 */
package ch.mnc.zvv.oneapp.business.cico;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class CicoReportSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result;
    final /* synthetic */ CicoJourneyViewModel this$0;

    public CicoReportSuspendContinuation(CicoJourneyViewModel cicoJourneyViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = cicoJourneyViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = this.label | Integer.MIN_VALUE;
        Object fetchCicoTickets = this.this$0.fetchCicoTickets(this);
        // The COROUTINE_SUSPENDED marker is passed back unboxed, so the caller still sees the
        // suspension.
        if (fetchCicoTickets == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return fetchCicoTickets;
        }
        // Result's constructor is private; its public box-impl has a name Java can't spell.
        try {
            return kotlin.Result.class.getMethod("box-impl", Object.class).invoke(null, fetchCicoTickets);
        } catch (ReflectiveOperationException e) {
            // A missing box-impl method surfaces as an IllegalStateException wrapping the
            // reflection error.
            throw new IllegalStateException(e);
        }
    }
}
