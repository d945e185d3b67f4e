/*
 * Connects four required buttons of a TimetableTripFragment layout to TripFragmentClickListener
 * instances with codes 0 to 3, keeping each view so unbind can detach it. target serves as the
 * bound flag, so only the first unbind succeeds.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import android.view.View;

import butterknife.Unbinder;

public final class TimetableTripFragment_ViewBinding implements Unbinder {
    public TimetableTripFragment target;
    public View mapButton;
    public View saveButton;
    public View shareButton;
    public View calendarButton;

    public TimetableTripFragment_ViewBinding(final TimetableTripFragment target, View source) {
        this.target = target;

        // Each code must stay paired with its view, since the code alone selects the listener's
        // action. The description string only feeds the missing-view error.
        View mapButton = butterknife.internal.Utils.findRequiredView(source, 2131362493,"method 'onMapClicked'");
        this.mapButton = mapButton;
        mapButton.setOnClickListener(new TripFragmentClickListener(target, 0));

        View saveButton = butterknife.internal.Utils.findRequiredView(source, 2131362832, "method 'onSaveTrip'");
        this.saveButton = saveButton;
        saveButton.setOnClickListener(new TripFragmentClickListener(target, 1));

        View shareButton = butterknife.internal.Utils.findRequiredView(source, 2131362833, "method 'onShare'");
        this.shareButton = shareButton;
        shareButton.setOnClickListener(new TripFragmentClickListener(target, 2));

        View calendarButton = butterknife.internal.Utils.findRequiredView(source, 2131362813, "method 'onAddToCalendar'");
        this.calendarButton = calendarButton;
        calendarButton.setOnClickListener(new TripFragmentClickListener(target, 3));
    }

    @Override
    public final void unbind() {
        if (target == null) {
            // A second unbind lands here, because target was nulled on the first.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            // All four listeners are removed before their references are dropped, so no button
            // keeps the fragment reachable after unbind.
            mapButton.setOnClickListener(null);
            mapButton = null;
            saveButton.setOnClickListener(null);
            saveButton = null;
            shareButton.setOnClickListener(null);
            shareButton = null;
            calendarButton.setOnClickListener(null);
            calendarButton = null;
        }
    }
}
