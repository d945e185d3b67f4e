/*
 * Holds the login screen's button view and creates the binding from an inflated layout; passing
 * zero to the library constructor reserves no observable slots.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Base class for the generated binder subclasses.
 */
public abstract class ButtonBindingBase extends androidx.databinding.ViewDataBinding {

  public static final int NONE;

  static {
    NONE = 0;
  }

  public final Button actionButton;

  public TextView nextButtonTextTop;

  public ButtonBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      Button actionButton) {
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
  }

  /** The login screen's layout (activity_login), bound without the mapper. */
  public static ButtonBindingBase inflate(LayoutInflater inflater) {
    // The layout is inflated with a null parent and attach set to false, so the returned root is
    // detached and the caller must add it to a container.
    return new ActivityLoginBindingImpl(inflater.inflate(ch.mnc.zvv.oneapp.R.layout.activity_login, null, false));
  }
}
