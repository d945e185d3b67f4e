/*
 * Abstract holder for a profile form with name and email inputs, a save button and its view model.
 * Only the view references are stored here, and three tracking slots are reserved for observable
 * values a subclass binds.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import com.google.android.material.textfield.TextInputEditText;

public abstract class ProfileBinding6 extends androidx.databinding.ViewDataBinding {

    public static final int ZERO;

    public final Button saveButton;

    public final TextInputEditText nameInput;

    public final TextInputEditText emailInput;

    public ch.mnc.zvv.oneapp.business.profile.ProfileViewModel5 viewModel;

    static {
        ZERO = 0;
    }

    public ProfileBinding6(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Button saveButton, TextInputEditText nameInput, TextInputEditText emailInput) {
        // Three observable-field slots are reserved.
        super(_bindingComponent, _root, 3);
        this.saveButton = saveButton;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
    }

    /**
     * A subclass stores the model and schedules a rebind.
     */
    public abstract void setViewModel(ch.mnc.zvv.oneapp.business.profile.ProfileViewModel5 viewModel);
}
