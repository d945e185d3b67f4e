/*
 * Base for bindings that show an InteractionGroupViewModel in one titleText view. It reserves no
 * observable local fields, and subclasses implement setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import ch.mnc.zvv.oneapp.business.onboarding.InteractionGroupViewModel;

public abstract class OnboardingBindingBase extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID;
    /**
     * Read by subclasses in executeBindings; null is allowed and clears the bound views.
     */
    public InteractionGroupViewModel viewModel;
    // views
    public final TextView titleText;

    static {
        DEFAULT_ID = 0;
    }

    public OnboardingBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root_, TextView titleText) {
        super(bindingComponent, root_, 0);
        this.titleText = titleText;
    }

    public abstract void setViewModel(InteractionGroupViewModel viewModel);
}
