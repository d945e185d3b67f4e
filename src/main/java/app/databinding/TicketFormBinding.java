/*
 * Abstract base for a form with a title, an input layout and an input field, all driven by one
 * TicketFlagsViewModel. StopCardBinding supplies the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.tickets.TicketFlagsViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TicketFormBinding extends ViewDataBinding {

  public static final int DIRTY_NONE = 0;
  public TicketFlagsViewModel mViewModel;
  public final TextView title;
  public final TextInputLayout inputLayout;
  public final TextInputEditText inputField;

  public TicketFormBinding(DataBindingComponent bindingComponent, View root, TextView title,
      TextInputLayout inputLayout, TextInputEditText inputField) {
    // Two listener slots, matching the indices 0 and 1 that StopCardBinding registers for
    // observableSelections and loading.
    super(bindingComponent, root, 2);
    this.title = title;
    this.inputLayout = inputLayout;
    this.inputField = inputField;
  }

  // variables
  public abstract void setViewModel(TicketFlagsViewModel viewModel);
}
