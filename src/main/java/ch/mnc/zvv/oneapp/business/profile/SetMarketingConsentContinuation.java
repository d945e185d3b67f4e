/*
 * Holds the suspended state of ProfileViewModel6.setMarketingConsent. When resumed, it stores the
 * delivered value in result and calls that method again with itself. The method then continues
 * from the step recorded in label and savedState.
 */
package ch.mnc.zvv.oneapp.business.profile;

public final class SetMarketingConsentContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result;
    Object savedState;
    final ProfileViewModel6 viewModel;

    public SetMarketingConsentContinuation(ProfileViewModel6 profileViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = profileViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.setMarketingConsent(false, this);
    }
}
