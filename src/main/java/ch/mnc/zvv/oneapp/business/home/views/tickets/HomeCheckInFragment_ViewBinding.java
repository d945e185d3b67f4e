/*
 * Attaches HomeCheckInClickListener instances to two station edit views of a HomeCheckInFragment
 * layout and detaches them in unbind. After that the fields are null, and a further unbind throws.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.mnc.zvv.oneapp.R;

public final class HomeCheckInFragment_ViewBinding implements Unbinder {

    public HomeCheckInFragment fragment;
    public View stationEditButton;
    public View secondStationEditButton;

    public HomeCheckInFragment_ViewBinding(HomeCheckInFragment frag, View view) {
        this.fragment = frag;

        stationEditButton = Utils.findRequiredView(view, R.id.stationEdit, "method 'onStationEdit'");
        stationEditButton.setOnClickListener(new HomeCheckInClickListener(frag, 0));

        // This view passes the same description string as the first one, so only its index of 1,
        // against 0, sets the two listeners apart.
        secondStationEditButton = Utils.findRequiredView(view, R.id.departureStationEdit, "method 'onStationEdit'");
        secondStationEditButton.setOnClickListener(new HomeCheckInClickListener(frag, 1));
    }

    @Override
    public final void unbind() {
        if (this.fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        stationEditButton.setOnClickListener(null);
        stationEditButton = null;

        secondStationEditButton.setOnClickListener(null);
        secondStationEditButton = null;
    }
}
