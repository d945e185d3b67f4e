/*
 * Routes a debounced click to AboRefundLastValidityActivity: action 0 edits the date, and any
 * other value refunds now.
 */
package ch.mnc.zvv.oneapp.business.abos;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AboRefundLastValidityClickListener extends DebouncingOnClickListener {

    public final int action;

    public final AboRefundLastValidityActivity activity;

    public AboRefundLastValidityClickListener(AboRefundLastValidityActivity aboRefundLastValidityActivity, int action) {
        super();
        this.action = action;
        this.activity = aboRefundLastValidityActivity;
    }

    /**
     * onClick calls this only while clicks are enabled, so a second tap before the main thread
     * re-enables them is dropped.
     */
    @Override
    public final void doClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.onDateEdit();
                return;
            default:
                this.activity.onRefundNow();
                return;
        }
    }
}
