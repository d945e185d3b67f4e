/*
 * Routes a CompoundButton's check change to an action chosen by index. Only index 4 is handled: it
 * passes the new checked state to ShopActivity.switchVia, so target must then be a ShopActivity.
 */
package ch.mnc.zvv.oneapp.business.abos;

import android.widget.CompoundButton;

import ch.mnc.zvv.oneapp.business.shop.ShopActivity;

/**
 * Check changes bound by index: 4 is the shop's via checkbox.
 */
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int index;

    public CheckedChangeDispatcher(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (this.index) {
            case 4:
                ((ShopActivity) this.target).switchVia(isChecked);
                return;
            default:
                // The constructor accepts any index, so a wrong one only fails at the first check
                // change.
                throw new IllegalStateException("No check handler for index " + this.index);
        }
    }
}
