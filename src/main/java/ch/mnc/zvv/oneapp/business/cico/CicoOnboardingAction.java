/*
 * Button action for the onboarding screen. Variant 0 launches OnboardingActionBlock in the
 * activity's lifecycle scope, so that work is cancelled when the activity is destroyed. Any other
 * variant finishes the activity. Both return Unit at once.
 */
package ch.mnc.zvv.oneapp.business.cico;

public final class CicoOnboardingAction implements functions.ButtonAction {
    public final int variant;
    public final OnboardingCicoActivity activity;

    public CicoOnboardingAction(OnboardingCicoActivity onboardingCicoActivity, int variant) {
        this.variant = variant;
        this.activity = onboardingCicoActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new OnboardingActionBlock(this.activity));
                break;
            default:
                this.activity.finish();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
