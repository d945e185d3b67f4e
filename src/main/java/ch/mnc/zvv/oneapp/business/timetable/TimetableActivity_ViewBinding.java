/*
 * Connects seven required views of a TimetableActivity layout. Four buttons get a
 * TimetableClickListener whose code 0 to 3 picks the handler, and three fields get a
 * TimetableFocusListener with kind 0 to 2. Each view is kept in a field so unbind can detach its
 * listener and drop the reference. target serves as the bound flag: once it is null, unbind
 * throws, so a binding can be cleared only once.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import android.view.View;

import butterknife.Unbinder;

public final class TimetableActivity_ViewBinding implements Unbinder {
    public TimetableActivity target;
    public View switchButton;
    public View travelTimeEditButton;
    public View travelTimeRefreshButton;
    public View timetableOptionsButton;
    public View fromStationField;
    public View toStationField;
    public View dateField;

    public TimetableActivity_ViewBinding(final TimetableActivity target, View source) {
        this.target = target;

        // These codes must match the branch order in TimetableClickListener.doClick: 0 switch, 1
        // travel-time edit, 2 refresh, anything else options. Reordering them here changes which
        // handler runs.
        View switchButton = butterknife.internal.Utils.findRequiredView(source, 2131363217, "method 'onSwitch'");
        this.switchButton = switchButton;
        // Each listener keeps the activity reachable from the view until unbind removes it.
        switchButton.setOnClickListener(new TimetableClickListener(target, 0));

        View travelTimeEditButton = butterknife.internal.Utils.findRequiredView(source, 2131363354, "method 'onTravelTimeEdit'");
        this.travelTimeEditButton = travelTimeEditButton;
        travelTimeEditButton.setOnClickListener(new TimetableClickListener(target, 1));

        View travelTimeRefreshButton = butterknife.internal.Utils.findRequiredView(source, 2131363355, "method 'onTravelTimeRefresh'");
        this.travelTimeRefreshButton = travelTimeRefreshButton;
        travelTimeRefreshButton.setOnClickListener(new TimetableClickListener(target, 2));

        View timetableOptionsButton = butterknife.internal.Utils.findRequiredView(source, 2131363353, "method 'onTimetableOptions'");
        this.timetableOptionsButton = timetableOptionsButton;
        timetableOptionsButton.setOnClickListener(new TimetableClickListener(target, 3));

        // All three focus listeners end in the same activity.onFocusChange, so the kind values do
        // not change behavior. The activity tells the fields apart by the View argument.
        View fromStationField = butterknife.internal.Utils.findRequiredView(source, 2131362848, "method 'onFocusChange'");
        this.fromStationField = fromStationField;
        fromStationField.setOnFocusChangeListener(new TimetableFocusListener(target, 0));

        View toStationField = butterknife.internal.Utils.findRequiredView(source, 2131362315, "method 'onFocusChange'");
        this.toStationField = toStationField;
        toStationField.setOnFocusChangeListener(new TimetableFocusListener(target, 1));

        View dateField = butterknife.internal.Utils.findRequiredView(source, 2131363414, "method 'onFocusChange'");
        this.dateField = dateField;
        dateField.setOnFocusChangeListener(new TimetableFocusListener(target, 2));
    }

    @Override
    public final void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the views, so any later unbind call throws even if this one
        // stops partway.
        target = null;

        // Listeners are removed before the references are nulled, because the views may outlive
        // this binding and would otherwise keep calling into the activity.
        switchButton.setOnClickListener(null);
        switchButton = null;

        travelTimeEditButton.setOnClickListener(null);
        travelTimeEditButton = null;

        travelTimeRefreshButton.setOnClickListener(null);
        travelTimeRefreshButton = null;

        timetableOptionsButton.setOnClickListener(null);
        timetableOptionsButton = null;

        fromStationField.setOnFocusChangeListener(null);
        fromStationField = null;

        toStationField.setOnFocusChangeListener(null);
        toStationField = null;

        dateField.setOnFocusChangeListener(null);
        dateField = null;
    }
}
