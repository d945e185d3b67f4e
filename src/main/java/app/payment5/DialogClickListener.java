/*
 * Forwards a dialog button click, with its dialog and button id, to PaymentDialogActions: kind 0
 * goes to the confirm action, any other kind to the cancel action.
 */
package app.payment5;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Only 0 is told apart, so any non-zero value, negatives included, means cancel.
     */
    public final int kind;
    public final PaymentDialogHandler handler;

    public DialogClickListener(PaymentDialogHandler paymentDialogHandler, int kind) {
        this.kind = kind;
        this.handler = paymentDialogHandler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0:
                PaymentDialogActions.onConfirmClicked(handler, dialogInterface, which);
                return;
            default:
                PaymentDialogActions.onCancelClicked(handler, dialogInterface, which);
                return;
        }
    }
}
