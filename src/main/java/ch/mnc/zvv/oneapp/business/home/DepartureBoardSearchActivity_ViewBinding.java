/*
 * Butter Knife binding for DepartureBoardSearchActivity. The constructor looks up three clickable
 * views and two focusable fields in the inflated layout and attaches listeners that call back into
 * the activity. unbind detaches them all and must be called exactly once.
 */
package ch.mnc.zvv.oneapp.business.home;

import android.view.View;

import butterknife.Unbinder;

import ch.mnc.zvv.oneapp.R;

public final class DepartureBoardSearchActivity_ViewBinding implements Unbinder {
    public DepartureBoardSearchActivity target;
    public View travelTimeEdit;
    public View travelTimeRefresh;
    public View departureOptions;
    public View firstFocusField;
    public View secondFocusField;

    public DepartureBoardSearchActivity_ViewBinding(DepartureBoardSearchActivity departureBoardSearchActivity, View view) {
        this.target = departureBoardSearchActivity;
        // findRequiredView throws when the id is missing from the layout, and the quoted text
        // names the handler in that error message.
        View b10 = butterknife.internal.Utils.findRequiredView(view, R.id.travelTimeEdit, "method 'onTravelTimeEdit'");
        this.travelTimeEdit = b10;
        // The index passed to DepartureBoardClickListener2 picks which activity handler runs: 0
        // here, 1 for refresh and 2 for options.
        b10.setOnClickListener(new DepartureBoardClickListener2(departureBoardSearchActivity, 0));
        View b11 = butterknife.internal.Utils.findRequiredView(view, R.id.travelTimeRefresh, "method 'onTravelTimeRefresh'");
        this.travelTimeRefresh = b11;
        b11.setOnClickListener(new DepartureBoardClickListener2(departureBoardSearchActivity, 1));
        View b12 = butterknife.internal.Utils.findRequiredView(view, R.id.departureOptions, "method 'onDepartureOptions'");
        this.departureOptions = b12;
        b12.setOnClickListener(new DepartureBoardClickListener2(departureBoardSearchActivity, 2));
        // The field with id en_d gets index 0 and start gets index 1, so one onFocusChange path
        // can tell the two fields apart.
        View b13 = butterknife.internal.Utils.findRequiredView(view, R.id.en_d, "method 'onFocusChange'");
        this.firstFocusField = b13;
        b13.setOnFocusChangeListener(new FocusChangeListener(departureBoardSearchActivity, 0));
        View b14 = butterknife.internal.Utils.findRequiredView(view, R.id.start, "method 'onFocusChange'");
        this.secondFocusField = b14;
        b14.setOnFocusChangeListener(new FocusChangeListener(departureBoardSearchActivity, 1));
    }

    @Override
    public final void unbind() {
        // A null target marks the binding as already cleared; target is set to null first so that
        // this check guards against a second call.
        if (this.target != null) {
            this.target = null;
            // Removing the listeners stops the views from keeping the activity reachable after
            // unbind.
            this.travelTimeEdit.setOnClickListener(null);
            this.travelTimeEdit = null;
            this.travelTimeRefresh.setOnClickListener(null);
            this.travelTimeRefresh = null;
            this.departureOptions.setOnClickListener(null);
            this.departureOptions = null;
            this.firstFocusField.setOnFocusChangeListener(null);
            this.firstFocusField = null;
            this.secondFocusField.setOnFocusChangeListener(null);
            this.secondFocusField = null;
            return;
        }
        // A second unbind always ends here, because the first call leaves target null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
