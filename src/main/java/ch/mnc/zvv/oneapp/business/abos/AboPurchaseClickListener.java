/*
 * Debounced click listener for AboPurchaseOverviewActivity: index 0 calls onPromoCodeRemoved, 1
 * calls onPromoCode, and 2 or any other value calls onBuy, matching the indices in its view
 * binding.
 */
package ch.mnc.zvv.oneapp.business.abos;

import android.view.View;

public final class AboPurchaseClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final int index;
    public final AboPurchaseOverviewActivity target;

    public AboPurchaseClickListener(AboPurchaseOverviewActivity target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        switch (this.index) {
            case 0:
                this.target.onPromoCodeRemoved();
                return;
            case 1:
                this.target.onPromoCode();
                return;
            default:
                this.target.onBuy();
                return;
        }
    }
}
