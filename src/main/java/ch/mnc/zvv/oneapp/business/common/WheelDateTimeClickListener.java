/*
 * Routes debounced clicks to a WheelDateTimePickerSheetFragment. Kind 0 calls onContinue and every
 * other kind calls onCancel, so an unexpected kind such as 3 cancels.
 */
package ch.mnc.zvv.oneapp.business.common;

import android.view.View;

public final class WheelDateTimeClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final int kind;
    public final WheelDateTimePickerSheetFragment fragment;

    public WheelDateTimeClickListener(WheelDateTimePickerSheetFragment wheelDateTimePickerSheetFragment, int kind) {
        this.kind = kind;
        this.fragment = wheelDateTimePickerSheetFragment;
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
