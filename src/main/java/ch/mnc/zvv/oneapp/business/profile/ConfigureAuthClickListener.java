/*
 * Click listener that forwards a debounced tap to one of two handlers of
 * ConfigureAuthenticationActivity. The handler is chosen by the choice index fixed at
 * construction.
 */
package ch.mnc.zvv.oneapp.business.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ConfigureAuthClickListener extends DebouncingOnClickListener {
    public final int choice;
    public final ConfigureAuthenticationActivity activity;

    public ConfigureAuthClickListener(ConfigureAuthenticationActivity activity, int choice) {
        this.choice = choice;
        this.activity = activity;
    }

    @Override // viewsupport.ViewClickListener
    public final void doClick(View view) {
        // Choice 0 activates biometrics. Every other value, not only 1, activates the password.
        switch (this.choice) {
            case 0:
                this.activity.onClickActivateBiometricButton();
                return;
            default:
                this.activity.onClickActivatePasswordButton();
                return;
        }
    }
}
