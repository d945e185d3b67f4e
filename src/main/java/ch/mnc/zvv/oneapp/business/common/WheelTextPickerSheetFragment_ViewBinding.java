/*
 * Hooks continueButton and cancelButton of a WheelTextPickerSheetFragment to
 * WheelTextClickListener kinds 0 and 1, calling onContinue and onCancel. unbind takes both
 * listeners off again.
 */
package ch.mnc.zvv.oneapp.business.common;

import android.view.View;

import butterknife.Unbinder;
import ch.mnc.zvv.oneapp.R;

public final class WheelTextPickerSheetFragment_ViewBinding implements Unbinder {

    public WheelTextPickerSheetFragment target;

    public View continueView;
    public View cancelView;

    public WheelTextPickerSheetFragment_ViewBinding(final WheelTextPickerSheetFragment wheelTextPickerSheetFragment, View view) {
        target = wheelTextPickerSheetFragment;
        // A missing id makes findRequiredView throw with the given description in its message, and
        // continueButton is bound before cancelButton is looked up.
        continueView = butterknife.internal.Utils.findRequiredView(view, R.id.continueButton, "method 'onContinue'");
        continueView.setOnClickListener(new WheelTextClickListener(wheelTextPickerSheetFragment, 0));
        cancelView = butterknife.internal.Utils.findRequiredView(view, R.id.cancelButton, "method 'onCancel'");
        cancelView.setOnClickListener(new WheelTextClickListener(wheelTextPickerSheetFragment, 1));
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target acts as the bound marker, so once it is null another unbind throws rather than
        // reaching the cleared views.
        target = null;

        continueView.setOnClickListener(null);
        continueView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
