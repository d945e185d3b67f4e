package app.databinding;

import android.view.View;
import android.widget.Button;

/**
 * Base class for the generated binder subclasses.
 */
public abstract class ButtonBindingBase extends androidx.databinding.ViewDataBinding {

  public static final int NONE;

  static {
    NONE = 0;
  }

  public final Button actionButton;

  public ButtonBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      Button actionButton) {
    // Passes 0. This base declares no view model and only holds the one button.
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
  }
}
