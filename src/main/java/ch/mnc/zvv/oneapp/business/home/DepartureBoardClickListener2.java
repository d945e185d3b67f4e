/*
 * Debounced click handler that forwards to one of three DepartureBoardSearchActivity actions,
 * chosen by the kind fixed at construction, so one class can serve several views of the same
 * activity.
 */
package ch.mnc.zvv.oneapp.business.home;

import android.view.View;

public final class DepartureBoardClickListener2 extends butterknife.internal.DebouncingOnClickListener {
    public final DepartureBoardSearchActivity activity;
    /**
     * Selects the action: 0 calls onTravelTimeEdit, 1 calls onTravelTimeRefresh, and any other
     * value, such as 2 or -1, calls onDepartureOptions.
     */
    public final int kind;

    public DepartureBoardClickListener2(DepartureBoardSearchActivity departureBoardSearchActivity, int kind) {
        this.kind = kind;
        this.activity = departureBoardSearchActivity;
    }

    @Override
    public final void doClick(View view) {
        DepartureBoardSearchActivity departureBoardSearchActivity = this.activity;
        switch (this.kind) {
            case 0:
                departureBoardSearchActivity.onTravelTimeEdit();
                break;
            case 1:
                departureBoardSearchActivity.onTravelTimeRefresh();
                break;
            default:
                departureBoardSearchActivity.onDepartureOptions();
                break;
        }
    }
}
