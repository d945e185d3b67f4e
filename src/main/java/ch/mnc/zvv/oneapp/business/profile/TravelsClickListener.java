/*
 * Sends taps on TravelsActivity's controls to one of its six click handlers, chosen by the number
 * given at construction.
 */
package ch.mnc.zvv.oneapp.business.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TravelsClickListener extends DebouncingOnClickListener {
    public final int kind;
    public final TravelsActivity travelsActivity;

    public TravelsClickListener(TravelsActivity travelsActivity, int i) {
        this.kind = i;
        this.travelsActivity = travelsActivity;
    }

    @Override
    public final void doClick(View view) {
        // Numbers 0 to 4 map to date, abos, Cico, tickets and multicards. 5 or any other value,
        // negatives included, runs onClickSummary, so a new control needs its own case.
        switch (this.kind) {
            case 0:
                this.travelsActivity.onClickChangeDate();
                return;
            case 1:
                this.travelsActivity.onClickAbos();
                return;
            case 2:
                this.travelsActivity.onClickCico();
                return;
            case 3:
                this.travelsActivity.onClickTickets();
                return;
            case 4:
                this.travelsActivity.onClickMulticards();
                return;
            default:
                this.travelsActivity.onClickSummary();
                return;
        }
    }
}
