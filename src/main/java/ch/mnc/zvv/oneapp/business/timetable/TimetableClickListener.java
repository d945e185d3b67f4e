/*
 * Debounced click handler that maps an action code to one TimetableActivity method: 0 onSwitch, 1
 * onTravelTimeEdit, 2 onTravelTimeRefresh, and every other value onTimetableOptions.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import android.view.View;

public final class TimetableClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final TimetableActivity activity;
    public final int action;

    public TimetableClickListener(TimetableActivity activity, int action) {
        super();
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        // The checks are nested negatives, so an unknown code such as 7 falls through every test
        // to onTimetableOptions rather than being ignored.
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    activity.onTimetableOptions();
                    return;
                } else {
                    activity.onTravelTimeRefresh();
                    return;
                }
            }
            activity.onTravelTimeEdit();
            return;
        }
        activity.onSwitch();
    }
}
