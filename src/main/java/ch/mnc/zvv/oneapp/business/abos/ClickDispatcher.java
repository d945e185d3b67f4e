/*
 * Routes a view click, after the butterknife base class's debounce, to an action chosen by index.
 * Only index 16 is handled: it calls closeVia on target, which must then be a ShopActivity.
 */
package ch.mnc.zvv.oneapp.business.abos;

import android.view.View;

import ch.mnc.zvv.oneapp.business.shop.ShopActivity;

/**
 * Clicks bound by index: 16 is the shop's close-via button.
 */
public final class ClickDispatcher extends butterknife.internal.DebouncingOnClickListener {
    public final Object target;
    public final int index;

    public ClickDispatcher(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void doClick(View view) {
        switch (this.index) {
            case 16:
                ((ShopActivity) this.target).closeVia();
                return;
            default:
                // The constructor accepts any index, so a wrong one only fails when a click
                // arrives.
                throw new IllegalStateException("No click handler for index " + this.index);
        }
    }
}
