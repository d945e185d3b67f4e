/*
 * Forwards each focus change to DepartureBoardSearchActivity.onFocusChange with the same view and
 * focus flag.
 */
package ch.mnc.zvv.oneapp.business.home;

import android.view.View;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final DepartureBoardSearchActivity activity;
    /**
     * Stored and switched on, but every value of kind leads to the same onFocusChange call.
     */
    public final int kind;

    public FocusChangeListener(DepartureBoardSearchActivity departureBoardSearchActivity, int kind) {
        this.kind = kind;
        this.activity = departureBoardSearchActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                this.activity.onFocusChange(view, hasFocus);
                break;
            default:
                this.activity.onFocusChange(view, hasFocus);
                break;
        }
    }
}
