/*
 * Sends a click on a wheel date sheet button to the fragment's onContinue or onCancel, picked by
 * the kind fixed at construction. The debouncing base class calls doClick and drops clicks that
 * follow too quickly.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import android.view.View;

/** The wheel date sheet's buttons: kind 0 continues, any other kind cancels. */
public final class SheetButtonClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final WheelDateTimePickerSheetFragment fragment;
    public final int kind;

    public SheetButtonClickListener(WheelDateTimePickerSheetFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void doClick(View view) {
        // Every kind other than 0, negatives included, takes the cancel path.
        if (kind == 0) {
            fragment.onContinue();
        } else {
            fragment.onCancel();
        }
    }
}
