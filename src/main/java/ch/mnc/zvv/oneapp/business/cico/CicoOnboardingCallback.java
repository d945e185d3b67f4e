package ch.mnc.zvv.oneapp.business.cico;

import ch.mnc.zvv.oneapp.models.PaymentMethod;

/**
 * variant 0 expects an Integer and any other variant a PaymentMethod. A wrong type throws
 * ClassCastException.
 */
public final class CicoOnboardingCallback implements r5.k_2 {
    public final int variant;
    public final OnboardingCicoActivity activity;

    public CicoOnboardingCallback(OnboardingCicoActivity onboardingCicoActivity, int variant) {
        this.variant = variant;
        this.activity = onboardingCicoActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            // Unboxing throws if obj is null. The result block is then started for the activity.
            case 0:
                ((Integer) obj).intValue();
                kotlinx.coroutines.A_2.w(androidx.lifecycle.i0_2.k(this.activity), null, null, new OnboardingResultBlock(this.activity, null), 3);
                break;
            default:
                PaymentMethod paymentMethod = (PaymentMethod) obj;
                kotlinx.coroutines.A_2.w(androidx.lifecycle.i0_2.k(this.activity), null, null, new OnboardingPaymentSelectedBlock(this.activity, null), 3);
                break;
        }
        return e5.y_2.a;
    }
}
