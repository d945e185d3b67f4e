/*
 * Routes a view's focus changes to a handler chosen by index: the target is cast to the activity
 * that index expects and told whether focus was gained.
 */
package ch.mnc.zvv.oneapp.business.abos;

import android.view.View;

import ch.mnc.zvv.oneapp.business.profile.EditMainUserActivity;
import ch.mnc.zvv.oneapp.business.shop.ShopActivity;

/**
 * Focus changes bound by index: 3 is the birth date field of EditMainUserActivity, 5 the shop's
 * via station field.
 */
public final class FocusChangeDispatcher implements View.OnFocusChangeListener {
    public final Object target;
    public final int index;

    public FocusChangeDispatcher(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (this.index) {
            case 3:
                ((EditMainUserActivity) this.target).onBirthdateFocusChanged(hasFocus);
                return;
            case 5:
                ((ShopActivity) this.target).onTimetable(view, hasFocus);
                return;
            default:
                // Any other index fails here, and a target of the wrong class for 3 or 5 throws
                // ClassCastException, both only at the first focus change, not at construction.
                throw new IllegalStateException("No focus handler for index " + this.index);
        }
    }
}
