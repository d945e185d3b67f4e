/*
 * Sends a debounced click to one TimetableTripFragment action chosen by listenerType: 0 calls
 * onMapClicked, 1 onSaveTrip, 2 onShare, and any other value onAddToCalendar.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TripFragmentClickListener extends DebouncingOnClickListener {
    public final TimetableTripFragment fragment;
    public final int listenerType;

    public TripFragmentClickListener(TimetableTripFragment timetableTripFragment, int listenerType) {
        this.listenerType = listenerType;
        this.fragment = timetableTripFragment;
    }

    @Override
    public final void doClick(View view) {
        switch (this.listenerType) {
            case 0:
                this.fragment.onMapClicked();
                return;
            case 1:
                this.fragment.onSaveTrip();
                return;
            case 2:
                this.fragment.onShare();
                return;
            // Every value other than 0, 1 and 2, negative ones too, ends here.
            default:
                this.fragment.onAddToCalendar();
                return;
        }
    }
}
