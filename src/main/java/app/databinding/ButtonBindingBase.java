package app.databinding;

import android.view.View;
import android.widget.Button;

/**
 * Base class for the generated binder subclasses.
 */
public abstract class ButtonBindingBase extends androidx.databinding.q_2 {

  public static final int NONE;

  static {
    NONE = 0;
  }

  public final Button actionButton;

  public ButtonBindingBase(androidx.databinding.e_2 _bindingComponent, View _root,
      Button actionButton) {
    // Passes 0. This base declares no view model and only holds the one button.
    super(0, _root, _bindingComponent);
    this.actionButton = actionButton;
  }
}
