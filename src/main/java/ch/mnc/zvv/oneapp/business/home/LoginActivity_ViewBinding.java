/*
 * Butter Knife binding for LoginActivity. It wires the login, manual and nothing buttons to
 * activity handlers through LoginClickListener indices 0, 1 and 2, and it releases them in unbind.
 */
package ch.mnc.zvv.oneapp.business.home;

import android.view.View;

import butterknife.Unbinder;

import ch.mnc.zvv.oneapp.R;

public class LoginActivity_ViewBinding implements Unbinder {
    public LoginActivity target;
    public View loginButton;
    public View manualButton;
    public View nothingButton;

    public LoginActivity_ViewBinding(LoginActivity loginActivity, View view) {
        this.target = loginActivity;
        // findRequiredView throws if loginButton is absent from the layout; the quoted method name
        // appears in that error.
        View b10 = butterknife.internal.Utils.findRequiredView(view, R.id.loginButton, "method 'onClickLogin'");
        this.loginButton = b10;
        // Each button gets its own LoginClickListener index; changing an index sends that button's
        // tap to a different handler.
        b10.setOnClickListener(new LoginClickListener(loginActivity, 0));
        View b11 = butterknife.internal.Utils.findRequiredView(view, R.id.manualButton, "method 'onClickManual'");
        this.manualButton = b11;
        b11.setOnClickListener(new LoginClickListener(loginActivity, 1));
        View b12 = butterknife.internal.Utils.findRequiredView(view, R.id.nothingButton, "method 'onClickNothing'");
        this.nothingButton = b12;
        b12.setOnClickListener(new LoginClickListener(loginActivity, 2));
    }

    @Override
    public final void unbind() {
        // The first unbind nulls target and every view field; any later call finds target null and
        // throws.
        if (this.target != null) {
            this.target = null;
            // Clearing the click listeners stops the buttons from keeping a reference to the
            // activity once it is unbound.
            this.loginButton.setOnClickListener(null);
            this.loginButton = null;
            this.manualButton.setOnClickListener(null);
            this.manualButton = null;
            this.nothingButton.setOnClickListener(null);
            this.nothingButton = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
