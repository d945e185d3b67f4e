/*
 * Debounced click handler for TravelTimeEditFragment: action 0 calls onContinue, and any other
 * code calls onCancel.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import android.view.View;

public final class TravelTimeEditClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final TravelTimeEditFragment fragment;
    public final int action;

    public TravelTimeEditClickListener(TravelTimeEditFragment fragment, int action) {
        super();
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
        // Only 0 is tested, so code 1 and any unexpected value both cancel.
        if (action != 0) {
            fragment.onCancel();
        } else {
            fragment.onContinue();
        }
    }
}
