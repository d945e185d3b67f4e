/*
 * Click listener bound to a TicketZoneUpgradeActivity and a position; ButterKnife's
 * DebouncingOnClickListener calls doClick, which forwards the clicked view to activity.onZone.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import android.view.View;

public final class ZoneClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final int position;
    public final TicketZoneUpgradeActivity activity;

    public ZoneClickListener(TicketZoneUpgradeActivity activity, int position) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        // Every branch, the default for positions outside 0 to 4 included, makes the same
        // onZone(v) call, so the position has no effect on the outcome.
        switch (this.position) {
            case 0:
                this.activity.onZone(v);
                break;
            case 1:
                this.activity.onZone(v);
                break;
            case 2:
                this.activity.onZone(v);
                break;
            case 3:
                this.activity.onZone(v);
                break;
            case 4:
                this.activity.onZone(v);
                break;
            default:
                this.activity.onZone(v);
                break;
        }
    }
}
