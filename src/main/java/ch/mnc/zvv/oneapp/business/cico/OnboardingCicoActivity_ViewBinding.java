/*
 * Wires five views of the onboarding screen to OnboardingCicoClickListener instances with indices
 * 0 to 4, in binding order, and clears them in unbind. Each listener receives the activity and an
 * index. The index pairs with the method named in that view's description string: onAddPayment,
 * onPaymentClicked, openSettings, onAddPhone, onContinue.
 */
package ch.mnc.zvv.oneapp.business.cico;

import android.view.View;

import butterknife.Unbinder;

public final class OnboardingCicoActivity_ViewBinding implements Unbinder {
    public OnboardingCicoActivity target;
    public View addPaymentView;
    public View paymentView;
    public View settingsView;
    public View addPhoneView;
    public View continueView;

    public OnboardingCicoActivity_ViewBinding(OnboardingCicoActivity onboardingCicoActivity, View view) {
        this.target = onboardingCicoActivity;
        // findRequiredView throws if the id is absent from the inflated views, so one missing view
        // stops binding before later views get listeners.
        View findRequiredView = butterknife.internal.Utils.findRequiredView(view, 2131362881, "method 'onAddPayment'");
        this.addPaymentView = findRequiredView;
        // The index is the only thing that separates the five listeners, so changing it changes
        // which action a view triggers.
        findRequiredView.setOnClickListener(new OnboardingCicoClickListener(onboardingCicoActivity, 0));
        View findRequiredView2 = butterknife.internal.Utils.findRequiredView(view, 2131362885, "method 'onPaymentClicked'");
        this.paymentView = findRequiredView2;
        findRequiredView2.setOnClickListener(new OnboardingCicoClickListener(onboardingCicoActivity, 1));
        View findRequiredView3 = butterknife.internal.Utils.findRequiredView(view, 2131362904, "method 'openSettings'");
        this.settingsView = findRequiredView3;
        findRequiredView3.setOnClickListener(new OnboardingCicoClickListener(onboardingCicoActivity, 2));
        View findRequiredView4 = butterknife.internal.Utils.findRequiredView(view, 2131362909, "method 'onAddPhone'");
        this.addPhoneView = findRequiredView4;
        findRequiredView4.setOnClickListener(new OnboardingCicoClickListener(onboardingCicoActivity, 3));
        View findRequiredView5 = butterknife.internal.Utils.findRequiredView(view, 2131362225, "method 'onContinue'");
        this.continueView = findRequiredView5;
        findRequiredView5.setOnClickListener(new OnboardingCicoClickListener(onboardingCicoActivity, 4));
    }

    @Override
    public final void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so the binding counts as released even if a later step throws.
        this.target = null;
        // Each listener is removed before its view reference is dropped, so the view no longer
        // holds a listener that holds the activity.
        this.addPaymentView.setOnClickListener(null);
        this.addPaymentView = null;
        this.paymentView.setOnClickListener(null);
        this.paymentView = null;
        this.settingsView.setOnClickListener(null);
        this.settingsView = null;
        this.addPhoneView.setOnClickListener(null);
        this.addPhoneView = null;
        this.continueView.setOnClickListener(null);
        this.continueView = null;
    }
}
