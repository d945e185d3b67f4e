/*
 * Abstract binding holder for an order form layout: a text input inside its Material wrapper, two
 * buttons, two switches with their labels, two linear containers, several text views and the
 * binding of an included layout. Its constructor stores those references unchanged and reserves 13
 * observable slots. A concrete subclass maps the views and implements setViewModel for an
 * AboOrderViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ch.mnc.zvv.oneapp.business.abos.AboOrderViewModel;

public abstract class AboEditBinding extends ViewDataBinding {
    /**
     * Set in the static block, so it is not a compile-time constant and is read from the field at
     * each use.
     */
    public static final int NONE;
    public AboOrderViewModel mViewModel;
    public final TextView headerText;
    public final LinearLayout container;
    public final Button primaryButton;
    public final TextView infoText;
    public final TextInputLayout inputLayout;
    public final TextInputEditText inputField;
    public final TextView hintText;
    /**
     * Holds the binding object of an included layout rather than a View, so that layout's views
     * and variables are reached through it and not through fields on this class.
     */
    public final TitleTextBinding includedLayout;
    public final Button secondaryButton;
    public final LinearLayout optionsContainer;
    public final TextView optionsTitle;
    public final TextView summaryText;
    public final SwitchCompat enabledToggle;
    public final TextView enabledLabel;
    public final SwitchCompat secondToggle;
    public final TextView secondToggleLabel;

    static {
        NONE = 0;
    }

    public AboEditBinding(DataBindingComponent bindingComponent, View root, TextView headerText, LinearLayout container,
            Button primaryButton, TextView infoText, TextInputLayout inputLayout, TextInputEditText inputField,
            TextView hintText, TitleTextBinding includedLayout, Button secondaryButton,
            LinearLayout optionsContainer, TextView optionsTitle, TextView summaryText, SwitchCompat enabledToggle,
            TextView enabledLabel, SwitchCompat secondToggle, TextView secondToggleLabel) {
        // Reserves 13 local observable slots, indices 0 to 12, for whatever LiveData or
        // observables the subclass registers.
        super(bindingComponent, root, 13);
        this.headerText = headerText;
        this.container = container;
        this.primaryButton = primaryButton;
        this.infoText = infoText;
        this.inputLayout = inputLayout;
        this.inputField = inputField;
        this.hintText = hintText;
        this.includedLayout = includedLayout;
        this.secondaryButton = secondaryButton;
        this.optionsContainer = optionsContainer;
        this.optionsTitle = optionsTitle;
        this.summaryText = summaryText;
        this.enabledToggle = enabledToggle;
        this.enabledLabel = enabledLabel;
        this.secondToggle = secondToggle;
        this.secondToggleLabel = secondToggleLabel;
    }

    /**
     * The parameter type limits the bound model to AboOrderViewModel.
     */
    public abstract void setViewModel(AboOrderViewModel viewModel);
}
