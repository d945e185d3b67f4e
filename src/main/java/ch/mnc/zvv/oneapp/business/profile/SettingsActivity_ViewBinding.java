/*
 * Binds three click targets and one editor field of SettingsActivity's layout, and undoes all of
 * it in unbind. The clickable views get SettingsClickListener with the numbers 0, 1 and 2, and the
 * editor field is wired through EditorActionListener. A missing id makes the constructor throw,
 * and a second unbind throws.
 */
package ch.mnc.zvv.oneapp.business.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

public final class SettingsActivity_ViewBinding implements Unbinder {
    public SettingsActivity target;
    public View activateAuthenticationButton;
    public View receiptSwitch;
    public View systemSettingsButton;
    public View doneField;

    public SettingsActivity_ViewBinding(SettingsActivity settingsActivity, View view) {
        this.target = settingsActivity;
        View found = Utils.findRequiredView(view, 2131361886, "method 'onClickActivateAuthenticationButton'");
        this.activateAuthenticationButton = found;
        found.setOnClickListener(new SettingsClickListener(settingsActivity, 0));
        found = Utils.findRequiredView(view, 2131362985, "method 'onChangeReceiptSwitch'");
        this.receiptSwitch = found;
        // The receipt switch is served by a click listener, so its handler runs on taps rather
        // than through a checked-change listener.
        found.setOnClickListener(new SettingsClickListener(settingsActivity, 1));
        found = Utils.findRequiredView(view, 2131363223, "method 'onClickSystemAppSettings'");
        this.systemSettingsButton = found;
        found.setOnClickListener(new SettingsClickListener(settingsActivity, 2));
        found = Utils.findRequiredView(view, 2131362986, "method 'onDone'");
        this.doneField = found;
        ((TextView) found).setOnEditorActionListener(new EditorActionListener(settingsActivity, 1));
    }

    @Override
    public final void unbind() {
        if (this.target != null) {
            this.target = null;
            this.activateAuthenticationButton.setOnClickListener(null);
            this.activateAuthenticationButton = null;
            this.receiptSwitch.setOnClickListener(null);
            this.receiptSwitch = null;
            this.systemSettingsButton.setOnClickListener(null);
            this.systemSettingsButton = null;
            ((TextView) this.doneField).setOnEditorActionListener(null);
            this.doneField = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
