/*
 * Debounced click handler for LoginActivity: kind 0 calls onClickLogin, 1 calls onClickManual, and
 * any other value calls onClickNothing, so one class can serve several views of the activity.
 */
package ch.mnc.zvv.oneapp.business.home;

import android.view.View;

public final class LoginClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final LoginActivity activity;
    public final int kind;

    public LoginClickListener(LoginActivity loginActivity, int kind) {
        this.kind = kind;
        this.activity = loginActivity;
    }

    @Override
    public final void doClick(View view) {
        LoginActivity loginActivity = this.activity;
        switch (this.kind) {
            case 0:
                loginActivity.onClickLogin();
                break;
            case 1:
                loginActivity.onClickManual();
                break;
            default:
                loginActivity.onClickNothing();
                break;
        }
    }
}
