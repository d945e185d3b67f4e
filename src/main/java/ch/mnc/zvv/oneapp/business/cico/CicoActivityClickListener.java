/*
 * Routes a click to one of the activity's handlers, chosen by the integer action code fixed at
 * construction; the debouncing superclass decides when doClick runs.
 */
package ch.mnc.zvv.oneapp.business.cico;

import android.view.View;

public final class CicoActivityClickListener
        extends butterknife.internal.DebouncingOnClickListener {
    /**
     * Codes 0 to 6 each pick one handler, and any other value goes to the travel history.
     */
    public final int action;
    public final CicoActivity activity;

    public CicoActivityClickListener(
            CicoActivity activity,
            int action) {
        super();
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        switch (action) {
            case 0:
                activity.onOptions();
                return;
            case 1:
                activity.onStationEdit();
                return;
            case 2:
                activity.onLocationSettings();
                return;
            case 3:
                activity.travelersDetails();
                return;
            case 4:
                activity.travelerSelection();
                return;
            case 5:
                activity.onTrackingElsewhere();
                return;
            case 6:
                activity.onCurrentTicket();
                return;
            // For example, action 7 or -1 lands here and opens the travel history.
            default:
                activity.goToTravelHistory();
        }
    }
}
