/*
 * Button action that closes a dialog and then finishes the hosting activity. It returns Unit so it
 * can be passed where a Kotlin function result is expected, and the kind value only selects a
 * switch branch.
 */
package ch.mnc.zvv.oneapp.business.profile;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.Unit;
import app.offer.OfferUtils;
import functions.ButtonAction;

public final class DismissAndFinishAction implements ButtonAction {
    public final int kind;
    public final androidx.appcompat.app.AlertDialog $dialog;
    public final AppCompatActivity $activity;

    public DismissAndFinishAction(androidx.appcompat.app.AlertDialog dialog, AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.$dialog = dialog;
        this.$activity = activity;
    }

    @Override // functions.ButtonAction
    public final Object invoke() {
        // Each kind runs the same steps: dismiss through OfferUtils first, then finish the
        // activity only when one was given. A null activity therefore just closes the dialog.
        switch (this.kind) {
            case 0: {
                OfferUtils.dismissDialog(this.$dialog);
                Activity activity = this.$activity;
                if (activity != null) {
                    activity.finish();
                }
                return Unit.INSTANCE;
            }
            default: {
                OfferUtils.dismissDialog(this.$dialog);
                Activity activity = this.$activity;
                if (activity != null) {
                    activity.finish();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
