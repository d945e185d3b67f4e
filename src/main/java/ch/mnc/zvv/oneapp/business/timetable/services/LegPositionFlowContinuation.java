/*
 * Holds the position of a suspended LegFlowRepository.getLegPositionFlow call, so the call can be
 * resumed on the same repository with the value the coroutine receives.
 */
package ch.mnc.zvv.oneapp.business.timetable.services;

public final class LegPositionFlowContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result;
    final LegFlowRepository repository;

    public LegPositionFlowContinuation(LegFlowRepository legFlowRepository, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.repository = legFlowRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // Re-enters getLegPositionFlow with this object so it resumes at the stored label.
        return this.repository.getLegPositionFlow(null, this);
    }
}
