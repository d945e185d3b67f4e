/*
 * One-argument callbacks for the onboarding screen, each starting a coroutine in the activity's
 * lifecycle scope. Variant 0 casts its argument to Integer and launches OnboardingResultBlock. Any
 * other variant casts it to PaymentMethod and launches OnboardingPaymentSelectedBlock.
 */
package ch.mnc.zvv.oneapp.business.cico;

import ch.mnc.zvv.oneapp.models.PaymentMethod;

public final class CicoOnboardingCallback implements kotlin.jvm.functions.Function1 {
    public final int variant;
    public final OnboardingCicoActivity activity;

    public CicoOnboardingCallback(OnboardingCicoActivity onboardingCicoActivity, int variant) {
        this.variant = variant;
        this.activity = onboardingCicoActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                ((Integer) obj).intValue();
                // With EmptyCoroutineContext and CoroutineStart.DEFAULT, the block is scheduled on
                // the scope's own dispatcher. The callback returns Unit without waiting for the
                // block.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new OnboardingResultBlock(this.activity));
                break;
            default:
                PaymentMethod paymentMethod = (PaymentMethod) obj;
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new OnboardingPaymentSelectedBlock(this.activity));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
