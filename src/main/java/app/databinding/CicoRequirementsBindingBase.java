/*
 * Fixes the view references of a requirements screen's binding at construction and keeps a public
 * view model field, which concrete subclasses fill through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import ch.mnc.zvv.oneapp.business.cico.CicoRequirementsViewModel;

/**
 * Base class for the generated binder subclasses.
 */
public abstract class CicoRequirementsBindingBase extends androidx.databinding.ViewDataBinding {

  public static final int NONE;

  static {
    NONE = 0;
  }

  public final TextView titleText;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final LinearLayout requirementsContainer;

  public final Button helpButton;

  public final TextView descriptionText;

  public final ImageView statusIcon;

  public final TextView statusText;

  public final Button confirmButton;

  public final SwitchCompat agreeSwitch;

  /**
   * Public and non-final, so code that assigns it directly bypasses setViewModel and any rebind a
   * subclass ties to that call.
   */
  public CicoRequirementsViewModel viewModel;

  public CicoRequirementsBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      TextView titleText, Button primaryButton, Button secondaryButton,
      LinearLayout requirementsContainer, Button helpButton, TextView descriptionText,
      ImageView statusIcon, TextView statusText, Button confirmButton,
      SwitchCompat agreeSwitch) {
    // Reserves seven local observable slots, ids 0 to 6, for the library's updateRegistration, so
    // a subclass can track at most seven observables at once; the views arrive already resolved
    // and are stored without null checks.
    super(_bindingComponent, _root, 7);
    this.titleText = titleText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.requirementsContainer = requirementsContainer;
    this.helpButton = helpButton;
    this.descriptionText = descriptionText;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.confirmButton = confirmButton;
    this.agreeSwitch = agreeSwitch;
  }

  public abstract void setViewModel(
      CicoRequirementsViewModel viewModel);
}
