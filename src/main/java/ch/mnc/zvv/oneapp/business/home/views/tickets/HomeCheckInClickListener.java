package ch.mnc.zvv.oneapp.business.home.views.tickets;

import android.view.View;

/** The check-in card's two station edit buttons (kind 0 the station, 1 the departure station): both edit the station. */
public final class HomeCheckInClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final HomeCheckInFragment fragment;
    public final int kind;

    public HomeCheckInClickListener(HomeCheckInFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void doClick(View view) {
        fragment.onStationEdit();
    }
}
