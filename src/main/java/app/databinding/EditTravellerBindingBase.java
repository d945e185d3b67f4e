/*
 * Holds the ten view references of the traveller editing form and the current view model, giving
 * the binding subclass fixed fields to write to; the model is meant to arrive through the abstract
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.mnc.zvv.oneapp.business.profile.EditTravellerViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base class for the generated binder subclasses.
 */
public abstract class EditTravellerBindingBase extends androidx.databinding.ViewDataBinding {

  public static final int NONE;

  static {
    NONE = 0;
  }

  public final TextInputEditText firstNameInput;

  public final TextInputLayout firstNameLayout;

  public final ConstraintLayout contentLayout;

  public final AppCompatImageView mainIcon;

  public final TextInputEditText lastNameInput;

  public final TextInputLayout lastNameLayout;

  public final SwitchCompat allowedSwitch;

  public final TextView allowedLabel;

  public final TextInputEditText emailInput;

  public final Button saveButton;

  /**
   * Public and writable, so assigning it directly skips the dirty bit and the rebind request that
   * the subclass's setViewModel adds.
   */
  public EditTravellerViewModel viewModel;

  public EditTravellerBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      TextInputEditText firstNameInput, TextInputLayout firstNameLayout,
      ConstraintLayout contentLayout, AppCompatImageView mainIcon,
      TextInputEditText lastNameInput, TextInputLayout lastNameLayout, SwitchCompat allowedSwitch,
      TextView allowedLabel, TextInputEditText emailInput, Button saveButton) {
    // Five observable slots, ids 0 to 4, must stay in step with the five cases of the subclass's
    // onFieldChange and its updateRegistration calls.
    super(_bindingComponent, _root, 5);
    this.firstNameInput = firstNameInput;
    this.firstNameLayout = firstNameLayout;
    this.contentLayout = contentLayout;
    this.mainIcon = mainIcon;
    this.lastNameInput = lastNameInput;
    this.lastNameLayout = lastNameLayout;
    this.allowedSwitch = allowedSwitch;
    this.allowedLabel = allowedLabel;
    this.emailInput = emailInput;
    this.saveButton = saveButton;
  }

  public abstract void setViewModel(
      EditTravellerViewModel viewModel);
}
