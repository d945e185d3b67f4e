/*
 * Stores the suspended state of AddSwissPassViewModel.saveTraveller: L$0 to L$3 keep objects
 * across suspension, and invokeSuspend records the result and re-enters saveTraveller with this
 * continuation.
 */
package ch.mnc.zvv.oneapp.business.onboarding;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OnboardingOContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final AddSwissPassViewModel this$0;

    public OnboardingOContinuation(AddSwissPassViewModel addSwissPassViewModel, ContinuationImpl completion) {
        super(completion);
        this.this$0 = addSwissPassViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit signals a resume of this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveTraveller(null, this);
    }
}
