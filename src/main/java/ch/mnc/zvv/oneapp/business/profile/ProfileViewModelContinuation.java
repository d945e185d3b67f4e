/*
 * Coroutine continuation that lets ProfileViewModel4.loadPaymentMethods suspend and resume. L$0,
 * L$1, label and result hold its state between suspension points.
 */
package ch.mnc.zvv.oneapp.business.profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileViewModelContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final ProfileViewModel4 profileViewModel;

    public ProfileViewModelContinuation(ProfileViewModel4 viewModel, ContinuationImpl completion) {
        super(completion);
        this.profileViewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resume, so loadPaymentMethods continues from its
        // saved state rather than starting over.
        this.label |= Integer.MIN_VALUE;
        return this.profileViewModel.loadPaymentMethods(false, this);
    }
}
