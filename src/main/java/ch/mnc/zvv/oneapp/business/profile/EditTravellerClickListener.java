/*
 * Forwards debounced clicks to EditTravellerActivity by kind: 0 calls onClickDelete, 1 calls
 * onClickAddSwisspass, and any other value calls onClickSave. The debouncing base class drops a
 * second tap that arrives before clicks are enabled again.
 */
package ch.mnc.zvv.oneapp.business.profile;

import android.view.View;

public final class EditTravellerClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final int kind;
    public final EditTravellerActivity activity;

    public EditTravellerClickListener(EditTravellerActivity editTravellerActivity, int kind) {
        this.kind = kind;
        this.activity = editTravellerActivity;
    }

    @Override
    public final void doClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.onClickDelete();
                return;
            case 1:
                this.activity.onClickAddSwisspass();
                return;
            default:
                this.activity.onClickSave();
                return;
        }
    }
}
