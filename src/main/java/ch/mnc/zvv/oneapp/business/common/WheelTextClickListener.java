/*
 * Sends debounced clicks to a WheelTextPickerSheetFragment. Kind 0 calls onContinue, and any other
 * kind, 1 or otherwise, calls onCancel.
 */
package ch.mnc.zvv.oneapp.business.common;

import android.view.View;

public final class WheelTextClickListener extends butterknife.internal.DebouncingOnClickListener {

    public final int kind;
    public final WheelTextPickerSheetFragment fragment;

    public WheelTextClickListener(WheelTextPickerSheetFragment wheelTextPickerSheetFragment, int kind) {
        this.kind = kind;
        this.fragment = wheelTextPickerSheetFragment;
    }

    @Override
    public final void doClick(View view) {
        switch (kind) {
            case 0:
                this.fragment.onContinue();
                break;
            default: // also case 1
                this.fragment.onCancel();
        }
    }
}
