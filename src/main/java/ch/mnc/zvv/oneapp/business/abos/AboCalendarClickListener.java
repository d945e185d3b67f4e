/*
 * Turns a debounced click into a call on AboBonusPassCalendarActivity chosen by the action code
 * given at construction, so one listener class serves several views.
 */
package ch.mnc.zvv.oneapp.business.abos;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AboCalendarClickListener extends DebouncingOnClickListener {

    public final int action;

    public final AboBonusPassCalendarActivity activity;

    public AboCalendarClickListener(AboBonusPassCalendarActivity aboBonusPassCalendarActivity, int action) {
        super();
        this.action = action;
        this.activity = aboBonusPassCalendarActivity;
    }

    @Override
    public final void doClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.aboOpenSubmenu();
                return;
            default:
                // Any action other than 0, negative values included, ends up here.
                this.activity.activateToday();
                return;
        }
    }
}
