/*
 * Wires the phone registration screen's register button to CicoClickListener variant 2, matching
 * its onClickRegisterButton description, and removes the listener in unbind. findRequiredView
 * fails if the button is missing.
 */
package ch.mnc.zvv.oneapp.business.cico;

import android.view.View;

import butterknife.Unbinder;

public final class RegisterPhoneNumberActivity_ViewBinding implements Unbinder {
    public RegisterPhoneNumberActivity target;
    public View registerButton;

    public RegisterPhoneNumberActivity_ViewBinding(RegisterPhoneNumberActivity registerPhoneNumberActivity, View view) {
        this.target = registerPhoneNumberActivity;
        View findRequiredView = butterknife.internal.Utils.findRequiredView(view, 2131362994, "method 'onClickRegisterButton'");
        this.registerButton = findRequiredView;
        findRequiredView.setOnClickListener(new CicoClickListener(registerPhoneNumberActivity, 2));
    }

    @Override
    public final void unbind() {
        // unbind works once; a second call finds target null and throws.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.registerButton.setOnClickListener(null);
        this.registerButton = null;
    }
}
