/*
 * Maps a debounced click on the onboarding screen to one of five OnboardingCicoActivity handlers,
 * chosen by the action index given at construction.
 */
package ch.mnc.zvv.oneapp.business.cico;

import android.view.View;

public final class OnboardingCicoClickListener
        extends butterknife.internal.DebouncingOnClickListener {
    public final int action;
    public final OnboardingCicoActivity activity;

    public OnboardingCicoClickListener(
            OnboardingCicoActivity activity,
            int action) {
        super();
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        switch (action) {
            case 0:
                activity.onAddPayment();
                return;
            case 1:
                activity.onPaymentClicked();
                return;
            case 2:
                activity.openSettings();
                return;
            case 3:
                activity.onAddPhone();
                return;
            // Any action other than 0 to 3, such as 4 or -1, lands here and calls onContinue.
            default:
                activity.onContinue();
        }
    }
}
