/*
 * Forwards focus changes from any bound view to TimetableActivity.onFocusChange, passing the view
 * and the new focus state unchanged.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import android.view.View;

public final class TimetableFocusListener implements View.OnFocusChangeListener {
    public final TimetableActivity activity;
    public final int kind;

    public TimetableFocusListener(TimetableActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // All three branches make the same call, so kind 0, 1 or any other value behaves
        // identically.
        if (kind == 0) {
            activity.onFocusChange(v, hasFocus);
        } else if (kind == 1) {
            activity.onFocusChange(v, hasFocus);
        } else {
            activity.onFocusChange(v, hasFocus);
        }
    }
}
