/*
 * Adapts a dialog button callback to a Kotlin function. onClick picks a behaviour from kind, which
 * is fixed at construction, and runs action when one is present. With kind 1 and no action, the
 * click dismisses the dialog.
 */
package ch.mnc.zvv.oneapp.extensions;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public final kotlin.jvm.functions.Function0<?> action;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // kind sets the null-action policy: 0 requires an action, 1 dismisses the dialog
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
                dialogInterface.dismiss();
                return;
            default:
                // Copies the field to a local before the null check, then invokes it if present. A
                // null action leaves the dialog as it is.
                kotlin.jvm.functions.Function0<?> action = this.action;
                if (action != null) {
                    action.invoke();
                    return;
                }

                return;
        }
    }

    public DialogClickListener(int kind, kotlin.jvm.functions.Function0<?> action) {
        this.kind = kind;
        this.action = action;
    }
}
