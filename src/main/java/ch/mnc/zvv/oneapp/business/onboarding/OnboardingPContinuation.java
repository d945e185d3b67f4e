/*
 * Stores the suspended state of AddSwissPassViewModel.hasMatchingTraveller, with one slot L$0 for
 * a kept object; on resume it records the result and calls hasMatchingTraveller again with itself.
 */
package ch.mnc.zvv.oneapp.business.onboarding;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OnboardingPContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final AddSwissPassViewModel this$0;

    public OnboardingPContinuation(AddSwissPassViewModel addSwissPassViewModel, ContinuationImpl completion) {
        super(completion);
        this.this$0 = addSwissPassViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.hasMatchingTraveller(null, this);
    }
}
