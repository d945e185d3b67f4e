/*
 * Abstract binding for a form that holds an action button, label and hint texts, a dropdown, a
 * switch and a text input with its layout, plus a ProfileViewModel6 slot that subclasses fill
 * through setViewModel. The constructor only stores the views; all binding logic belongs to
 * subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel6;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ProfileSettingsBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG;
    public final Button actionButton;
    public final MaterialAutoCompleteTextView dropdownView;
    public final TextInputEditText inputEditText;
    public final TextInputLayout inputLayout;
    public final TextView labelView;
    public final TextView hintView;
    public final SwitchCompat toggleSwitch;
    public ProfileViewModel6 viewModel;

    static {
        DEFAULT_FLAG = 0;
    }

    public ProfileSettingsBinding(DataBindingComponent e, View view, Button button, TextView textView, MaterialAutoCompleteTextView materialAutoCompleteTextView, TextView textView2, SwitchCompat switchCompat, TextInputEditText textInputEditText, TextInputLayout textInputLayout) {
        // Reserves eight observable slots, so a subclass can register up to eight observables
        // under local ids 0 to 7 in its executeBindings.
        super(e, view, 8);
        this.actionButton = button;
        this.labelView = textView;
        this.dropdownView = materialAutoCompleteTextView;
        this.hintView = textView2;
        this.toggleSwitch = switchCompat;
        this.inputEditText = textInputEditText;
        this.inputLayout = textInputLayout;
    }

    public abstract void setViewModel(ProfileViewModel6 profileViewModel);
}
