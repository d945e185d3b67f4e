/*
 * Coroutine continuation for ProfileInfoViewModel.isUserIdMissing. It holds its saved value, state
 * label and latest result between suspension points.
 */
package ch.mnc.zvv.oneapp.business.profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TravelsViewModelContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final ProfileInfoViewModel viewModel;

    public TravelsViewModelContinuation(ProfileInfoViewModel profileInfoViewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = profileInfoViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resume, so isUserIdMissing continues from this saved state
        // rather than starting again.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.isUserIdMissing(this);
    }
}
