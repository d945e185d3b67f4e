/*
 * Click listener that calls onRefund on its activity for kind 0 and onInfo for any other kind.
 * doClick is reached through the debouncing base class.
 */
package ch.mnc.zvv.oneapp.business.common;

import android.view.View;

public final class RefundClickListener extends butterknife.internal.DebouncingOnClickListener {

    public final int kind;
    public final ProductRefundOverviewActivity activity;

    public RefundClickListener(ProductRefundOverviewActivity productRefundOverviewActivity, int kind) {
        this.kind = kind;
        this.activity = productRefundOverviewActivity;
    }

    @Override
    public final void doClick(View view) {
        // Only 0 is matched, so a kind of 2 would also call onInfo.
        switch (kind) {
            case 0:
                this.activity.onRefund();
                break;
            default: // also case 1
                this.activity.onInfo();
        }
    }
}
