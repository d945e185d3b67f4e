/*
 * Forwards debounced clicks to SettingsActivity by kind: 0 calls
 * onClickActivateAuthenticationButton, 1 calls onChangeReceiptSwitch, and any other value calls
 * onClickSystemAppSettings. Each control gets its own instance with a fixed kind.
 */
package ch.mnc.zvv.oneapp.business.profile;

import android.view.View;

public final class SettingsClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final int kind;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity settingsActivity, int kind) {
        this.kind = kind;
        this.activity = settingsActivity;
    }

    @Override
    public final void doClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.onClickActivateAuthenticationButton();
                return;
            case 1:
                this.activity.onChangeReceiptSwitch();
                return;
            default:
                this.activity.onClickSystemAppSettings();
                return;
        }
    }
}
