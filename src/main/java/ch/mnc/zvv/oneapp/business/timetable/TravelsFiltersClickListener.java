/*
 * Debounced click handler that maps an action code to a TravelsFiltersFragment method: 0 from-date
 * edit, 1 to-date edit, 2 continue, 3 current month, 4 last month, 5 current year, and any other
 * value last 18 months.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import android.view.View;

public final class TravelsFiltersClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final int action;
    public final TravelsFiltersFragment fragment;

    public TravelsFiltersClickListener(TravelsFiltersFragment fragment, int i) {
        super();
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
        switch (action) {
            case 0:
                fragment.onFromDateEdit();
                return;
            case 1:
                fragment.onToDateEdit();
                return;
            case 2:
                fragment.onContinue();
                return;
            case 3:
                fragment.onCurrentMonth();
                return;
            case 4:
                fragment.onLastMonth();
                return;
            case 5:
                fragment.onCurrentYear();
                return;
            // Code 6 and any out-of-range value such as -1 or 9 land here.
            default:
                fragment.onLast18Months();
                return;
        }
    }
}
