/*
 * Wires eight views of a CicoActivity layout to click listeners and later detaches them. The
 * constructor looks up each view by id in the given root, stores it in a public field and installs
 * a CicoActivityClickListener built from the activity and its own index from 0 to 7. unbind
 * removes each listener and clears the fields. The constructor needs an already inflated view
 * hierarchy, and unbind succeeds only once per instance.
 */
package ch.mnc.zvv.oneapp.business.cico;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.mnc.zvv.oneapp.R;

public final class CicoActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind, and unbind uses it as the flag that tells whether
     * the bindings are still live.
     */
    public CicoActivity activity;
    public View optionsButton;
    public View stationEditButton;
    public View locationSettingsButton;
    public View travelersDetailsButton;
    public View travelerSelectionButton;
    public View trackingElsewhereButton;
    public View currentTicketButton;
    public View travelHistoryButton;


    public CicoActivity_ViewBinding(CicoActivity act, View view) {
        this.activity = act;

        // findRequiredView throws if the root has no view with this id, and the quoted string only
        // feeds that error message, so a layout lacking any of these ids makes construction fail
        // before the later listeners are set.
        optionsButton = Utils.findRequiredView(view, R.id.btn_options, "method 'onOptions'");
        optionsButton.setOnClickListener(new CicoActivityClickListener(act, 0));

        stationEditButton = Utils.findRequiredView(view, R.id.stationEdit, "method 'onStationEdit'");
        stationEditButton.setOnClickListener(new CicoActivityClickListener(act, 1));

        locationSettingsButton = Utils.findRequiredView(view, R.id.btn_locationSettings, "method 'onLocationSettings'");
        locationSettingsButton.setOnClickListener(new CicoActivityClickListener(act, 2));

        travelersDetailsButton = Utils.findRequiredView(view, R.id.travelers_details_button, "method 'travelersDetails'");
        travelersDetailsButton.setOnClickListener(new CicoActivityClickListener(act, 3));

        travelerSelectionButton = Utils.findRequiredView(view, R.id.traveler_selection_button, "method 'travelerSelection'");
        travelerSelectionButton.setOnClickListener(new CicoActivityClickListener(act, 4));

        trackingElsewhereButton = Utils.findRequiredView(view, R.id.track_tickets_elsewhere_edit_pen, "method 'onTrackingElsewhere'");
        trackingElsewhereButton.setOnClickListener(new CicoActivityClickListener(act, 5));

        currentTicketButton = Utils.findRequiredView(view, R.id.currentTicketHolder, "method 'onCurrentTicket'");
        currentTicketButton.setOnClickListener(new CicoActivityClickListener(act, 6));

        travelHistoryButton = Utils.findRequiredView(view, R.id.travelHistoryButton, "method 'goToTravelHistory'");
        travelHistoryButton.setOnClickListener(new CicoActivityClickListener(act, 7));
    }


    @Override
    public final void unbind() {
        // A second unbind finds this field already null and throws here, before it could call
        // setOnClickListener on the nulled view fields.
        if (this.activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        optionsButton.setOnClickListener(null);
        optionsButton = null;

        stationEditButton.setOnClickListener(null);
        stationEditButton = null;

        locationSettingsButton.setOnClickListener(null);
        locationSettingsButton = null;

        travelersDetailsButton.setOnClickListener(null);
        travelersDetailsButton = null;

        travelerSelectionButton.setOnClickListener(null);
        travelerSelectionButton = null;

        trackingElsewhereButton.setOnClickListener(null);
        trackingElsewhereButton = null;

        currentTicketButton.setOnClickListener(null);
        currentTicketButton = null;

        travelHistoryButton.setOnClickListener(null);
        travelHistoryButton = null;
    }
}
