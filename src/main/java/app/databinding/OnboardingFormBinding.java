/*
 * Abstract data binding base for an onboarding form that holds two text inputs, an input layout, a
 * Compose host view and a submit button, plus a slot for an AddSwissPassViewModel. It only stores
 * the views handed to its constructor. OnboardingFormBindingImpl below supplies setViewModel and
 * the rebinding logic.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class OnboardingFormBinding extends androidx.databinding.ViewDataBinding {

    public static final int NONE = 0;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText emailInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout emailLayout;
    @NonNull
    public final androidx.compose.ui.platform.ComposeView composeContainer;
    @NonNull
    public final android.widget.Button submitButton;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText passwordInput;

    public ch.mnc.zvv.oneapp.business.onboarding.AddSwissPassViewModel mViewModel;

    public OnboardingFormBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
        com.google.android.material.textfield.TextInputEditText emailInput,
        com.google.android.material.textfield.TextInputLayout emailLayout,
        androidx.compose.ui.platform.ComposeView composeContainer,
        android.widget.Button submitButton,
        com.google.android.material.textfield.TextInputEditText passwordInput) {
        // Reserves a single observer slot; the implementation registers the view model's canSubmit
        // field in slot 0, its only one.
        super(_bindingComponent, _root, 1);
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.composeContainer = composeContainer;
        this.submitButton = submitButton;
        this.passwordInput = passwordInput;
    }

    public abstract void setViewModel(@Nullable ch.mnc.zvv.oneapp.business.onboarding.AddSwissPassViewModel viewModel);
}
