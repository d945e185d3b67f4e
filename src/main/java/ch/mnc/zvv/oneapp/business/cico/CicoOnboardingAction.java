package ch.mnc.zvv.oneapp.business.cico;

/**
 * variant 0 starts OnboardingActionBlock for the activity. Any other value finishes the activity.
 */
public final class CicoOnboardingAction implements r5.a_2 {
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
                kotlinx.coroutines.A_2.w(androidx.lifecycle.i0_2.k(this.activity), null, null, new OnboardingActionBlock(this.activity, null), 3);
                break;
            default:
                this.activity.finish();
                break;
        }
        return e5.y_2.a;
    }
}
