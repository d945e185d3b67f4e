/*
 * Click listener that routes debounced taps to ProfileActivity handlers. The handler is picked by
 * the choice index fixed when the listener is built, so several views can share this one class,
 * each with its own index.
 */
package ch.mnc.zvv.oneapp.business.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ProfileClickListener extends DebouncingOnClickListener {
    public final int choice;
    public final ProfileActivity activity;

    public ProfileClickListener(ProfileActivity activity, int choice) {
        this.choice = choice;
        this.activity = activity;
    }

    @Override // viewsupport.ViewClickListener
    public final void doClick(View view) {
        switch (this.choice) {
            case 0:
                this.activity.onClickKuko();
                return;
            case 1:
                this.activity.onClickTest();
                return;
            case 2:
                this.activity.onClickHeaderRightIcon();
                return;
            // Choices 3 and 4 both call onClickLoginLogoutButton, so two different views share
            // that handler.
            case 3:
                this.activity.onClickLoginLogoutButton();
                return;
            case 4:
                this.activity.onClickLoginLogoutButton();
                return;
            case 5:
                this.activity.onClickVersionText();
                return;
            case 6:
                this.activity.onClickPaymentMethod();
                return;
            case 7:
                this.activity.onClickTravellers();
                return;
            case 8:
                this.activity.onClickSettings();
                return;
            case 9:
                this.activity.onClickZvvBonus();
                return;
            // Choice 10, and any index outside 0 to 9, falls through to onClickTravels instead of
            // failing.
            default:
                this.activity.onClickTravels();
                return;
        }
    }
}
