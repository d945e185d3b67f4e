/*
 * Keeps the suspended state of CicoRequirementsViewModel.persistAlias. invokeSuspend records the
 * outcome in result and re-enters persistAlias with this object, and firstArg is available for a
 * value kept across the suspension.
 */
package ch.mnc.zvv.oneapp.business.cico;

final class SubmitRequirementsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object firstArg;
    int label;
    Object result;
    final /* synthetic */ CicoRequirementsViewModel this$0;

    public SubmitRequirementsContinuation(CicoRequirementsViewModel cicoRequirementsViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = cicoRequirementsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // For example, label 1 becomes 0x80000001 after the sign bit is set.
        this.label = this.label | Integer.MIN_VALUE;
        return this.this$0.persistAlias(this);
    }
}
