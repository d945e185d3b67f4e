/*
 * Routes a debounced click on any of the reason views to AboRefundReasonActivity.onSelectReason,
 * passing the clicked view along.
 */
package ch.mnc.zvv.oneapp.business.abos;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AboRefundReasonClickListener extends DebouncingOnClickListener {

    public final int action;

    public final AboRefundReasonActivity activity;

    public AboRefundReasonClickListener(AboRefundReasonActivity aboRefundReasonActivity, int action) {
        super();
        this.action = action;
        this.activity = aboRefundReasonActivity;
    }

    @Override
    public final void doClick(View view) {
        // Every branch makes the same call, so which reason is chosen depends only on the clicked
        // view, never on action.
        switch (this.action) {
            case 0:
                this.activity.onSelectReason(view);
                return;
            case 1:
                this.activity.onSelectReason(view);
                return;
            default:
                this.activity.onSelectReason(view);
                return;
        }
    }
}
