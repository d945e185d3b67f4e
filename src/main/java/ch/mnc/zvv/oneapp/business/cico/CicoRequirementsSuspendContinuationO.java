/*
 * Keeps the suspended state of CicoRequirementsViewModel.validateRequirements. invokeSuspend
 * stores the awaited outcome in result, then calls validateRequirements again with this object so
 * the method continues from its saved label.
 */
package ch.mnc.zvv.oneapp.business.cico;

final class ValidateRequirementsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result;
    final /* synthetic */ CicoRequirementsViewModel this$0;

    public ValidateRequirementsContinuation(CicoRequirementsViewModel cicoRequirementsViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = cicoRequirementsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = obj;
        this.result = obj2;
        // Even label 0 changes here: it becomes Integer.MIN_VALUE (-2147483648), which is distinct
        // from an untouched 0.
        this.label = this.label | Integer.MIN_VALUE;
        return this.this$0.validateRequirements(this);
    }
}
