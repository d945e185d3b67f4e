/*
 * Routes a click to one of two EditMainUserActivity actions, chosen by the index fixed at
 * construction.
 */
package ch.mnc.zvv.oneapp.business.profile;

import android.view.View;

/**
 * Clicks on EditMainUserActivity's buttons: 0 adds a SwissPass, any other index saves.
 */
public final class EditMainUserClickListener implements View.OnClickListener {
    public final EditMainUserActivity activity;
    public final int index;

    public EditMainUserClickListener(EditMainUserActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Only 0 picks the SwissPass action; every other value, negatives included, saves.
        if (this.index == 0) {
            this.activity.onClickAddSwisspass();
        } else {
            this.activity.onClickSave();
        }
    }
}
