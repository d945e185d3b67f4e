/*
 * Routes a debounced click to one of five MulticardOptionsActivity actions chosen by a fixed
 * index; doClick runs only for clicks that DebouncingOnClickListener lets through.
 */
package ch.mnc.zvv.oneapp.business.multicards;

import android.view.View;


public final class MulticardOptionsClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final MulticardOptionsActivity activity;
    public final int index;

    public MulticardOptionsClickListener(MulticardOptionsActivity multicardOptionsActivity, int i) {
        this.index = i;
        this.activity = multicardOptionsActivity;
    }

    @Override
    public final void doClick(View view) {
        // The clicked view is ignored; only the index decides the action.
        switch (this.index) {
            case 0:
                this.activity.onPromoCode();
                break;
            case 1:
                this.activity.onContinue();
                break;
            case 2:
                this.activity.onInfo();
                break;
            case 3:
                this.activity.onOpenMap();
                break;
            // Index 4 and any unlisted index land here and remove the promo code.
            default:
                this.activity.onPromoCodeRemoved();
                break;
        }
    }
}
