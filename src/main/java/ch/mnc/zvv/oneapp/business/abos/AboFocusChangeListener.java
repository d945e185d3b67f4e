/*
 * Forwards focus changes to onFocusChange on one of four activity types, chosen by index. target
 * is held as BaseActivity2 and cast for each index, so index and target type must agree or the
 * cast throws ClassCastException.
 */
package ch.mnc.zvv.oneapp.business.abos;

import android.view.View;

import ch.mnc.zvv.oneapp.business.BaseActivity2;
import ch.mnc.zvv.oneapp.business.common.ProductRefundOverviewActivity;
import ch.mnc.zvv.oneapp.business.tickets.TicketAlbisDayPassActivity;

public final class AboFocusChangeListener implements View.OnFocusChangeListener {
    public final int index;
    public final BaseActivity2 target;

    public AboFocusChangeListener(BaseActivity2 target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View view, boolean hasFocus) {
        // The purchase overview binding uses index 0 and the last-validity refund binding uses
        // index 1; index 3 and any other value reach the default.
        switch (this.index) {
            case 0:
                ((AboPurchaseOverviewActivity) this.target).onFocusChange(view, hasFocus);
                return;
            case 1:
                ((AboRefundLastValidityActivity) this.target).onFocusChange(view, hasFocus);
                return;
            case 2:
                ((ProductRefundOverviewActivity) this.target).onFocusChange(view, hasFocus);
                return;
            default:
                ((TicketAlbisDayPassActivity) this.target).onFocusChange(view, hasFocus);
                return;
        }
    }
}
