/*
 * Connects two views of AboBonusPassCalendarActivity to click handlers through
 * AboCalendarClickListener, whose index (0 or 1) selects the target method. The constructor finds
 * each view by id in source and keeps it so unbind can detach the listener later. unbind may run
 * only once; after it, target and both views are dropped.
 */
package ch.mnc.zvv.oneapp.business.abos;

import android.view.View;

import butterknife.Unbinder;

public final class AboBonusPassCalendarActivity_ViewBinding implements Unbinder {
    public AboBonusPassCalendarActivity target;
    public View view2131361808;
    public View view2131361993;

    public AboBonusPassCalendarActivity_ViewBinding(final AboBonusPassCalendarActivity target, View source) {
        this.target = target;
        // findRequiredView fails when the id is missing from source, and the description string
        // names the handler in that error.
        View view = butterknife.internal.Utils.findRequiredView(source, 2131361808, "method 'aboOpenSubmenu'");
        this.view2131361808 = view;
        view.setOnClickListener(new AboCalendarClickListener(target, 0));
        View view2 = butterknife.internal.Utils.findRequiredView(source, 2131361993, "method 'activateToday'");
        this.view2131361993 = view2;
        view2.setOnClickListener(new AboCalendarClickListener(target, 1));
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // A null target means unbind already ran, so a second call throws instead of touching the
        // cleared view fields.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.view2131361808.setOnClickListener(null);
        this.view2131361808 = null;
        this.view2131361993.setOnClickListener(null);
        this.view2131361993 = null;
    }
}
