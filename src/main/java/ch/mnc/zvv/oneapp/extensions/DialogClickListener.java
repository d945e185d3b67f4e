package ch.mnc.zvv.oneapp.extensions;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public final r5.a_2 action;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // kind sets the null-action policy: 0 requires an action, 1 hands the dialog to a.a_2.r
        // instead, and any other kind ignores the click.
        switch (this.kind) {
            case  0:
                this.action.invoke();
                return;
            case  1:
                if (this.action != null) {
                    this.action.invoke();
                    return;
                }
                a.a_2.r(dialogInterface);
                return;
            default:
                r5.a_2 action = this.action;
                if (action != null) {
                    action.invoke();
                    return;
                }

                return;
        }
    }

    public DialogClickListener(int kind, r5.a_2 action) {
        this.kind = kind;
        this.action = action;
    }
}
