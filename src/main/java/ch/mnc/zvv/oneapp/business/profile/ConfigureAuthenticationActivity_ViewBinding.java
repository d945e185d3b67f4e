/*
 * Wires the biometric and password buttons of ConfigureAuthenticationActivity's layout to click
 * listeners, and detaches them again in unbind. The constructor looks up each view under the given
 * root and keeps it in a field so that unbind can reach it. unbind may run once, because it nulls
 * target and throws on a second call.
 */
package ch.mnc.zvv.oneapp.business.profile;

import android.view.View;

import butterknife.internal.Utils;
import butterknife.Unbinder;

public final class ConfigureAuthenticationActivity_ViewBinding implements Unbinder {
    public ConfigureAuthenticationActivity target;
    public View biometricButton;
    public View passwordButton;

    public ConfigureAuthenticationActivity_ViewBinding(ConfigureAuthenticationActivity configureAuthenticationActivity, View view) {
        this.target = configureAuthenticationActivity;
        // Throws if the root holds no view with this id; the quoted text only names the handler in
        // that error message.
        View found = Utils.findRequiredView(view, 2131361887, "method 'onClickActivateBiometricButton'");
        this.biometricButton = found;
        // The second argument (0 here, 1 for the password button) is what tells the two
        // ConfigureAuthClickListener instances apart.
        found.setOnClickListener(new ConfigureAuthClickListener(configureAuthenticationActivity, 0));
        found = Utils.findRequiredView(view, 2131361888, "method 'onClickActivatePasswordButton'");
        this.passwordButton = found;
        found.setOnClickListener(new ConfigureAuthClickListener(configureAuthenticationActivity, 1));
    }

    @Override
    public final void unbind() {
        if (this.target != null) {
            this.target = null;
            this.biometricButton.setOnClickListener(null);
            this.biometricButton = null;
            this.passwordButton.setOnClickListener(null);
            this.passwordButton = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
