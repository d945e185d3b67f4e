/*
 * Binds the picker sheet's continue and cancel buttons to click listeners that call back into the
 * fragment, and detaches them again. The constructor finds both views and keeps them so that
 * unbind can clear their listeners.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import android.view.View;

import butterknife.internal.Utils;
import butterknife.Unbinder;
import ch.mnc.zvv.oneapp.R;

public final class WheelDateTimePickerSheetFragment_ViewBinding implements Unbinder {
  public WheelDateTimePickerSheetFragment target;

  public View continueView;

  public View cancelView;

  public WheelDateTimePickerSheetFragment_ViewBinding(
      final WheelDateTimePickerSheetFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks the id, and the text names the binding in that
    // error.
    view = Utils.findRequiredView(source, R.id.continueButton, "method 'onContinue'");
    continueView = view;
    // 0 selects onContinue
    view.setOnClickListener(new SheetButtonClickListener(target, 0));
    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'onCancel'");
    cancelView = view;
    // 1 selects onCancel
    view.setOnClickListener(new SheetButtonClickListener(target, 1));
  }

  @Override
  public final void unbind() {
    // The first call nulls target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    continueView.setOnClickListener(null);
    continueView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
