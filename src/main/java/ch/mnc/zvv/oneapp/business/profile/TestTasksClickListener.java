/*
 * Dispatches taps on the test screen's controls to TestTasksActivity, one activity method per tap,
 * chosen by the number passed at construction.
 */
package ch.mnc.zvv.oneapp.business.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Extends ButterKnife's debouncing listener, so a tap that arrives before the base class has run
 * its posted re-enable step is dropped, and doClick is not called for it.
 */
public final class TestTasksClickListener extends DebouncingOnClickListener {
    /**
     * Fixed for the listener's lifetime and the only input to the dispatch below.
     */
    public final int kind;
    public final TestTasksActivity testActivity;

    public TestTasksClickListener(TestTasksActivity testTasksActivity, int i) {
        this.kind = i;
        this.testActivity = testTasksActivity;
    }

    /**
     * Kinds 0 to 10 each run one test action. Any other value, including 11 or a negative number,
     * runs onZalririxSubject. A new action needs its own case, or it lands in that fallback.
     */
    @Override
    public final void doClick(View view) {
        // Each case returns straight after its call, so one tap runs exactly one action.
        switch (this.kind) {
            case 0:
                this.testActivity.sendSmartStopBeOutEvent();
                return;
            case 1:
                this.testActivity.deleteZalririxCompanionData();
                return;
            case 2:
                this.testActivity.uncaughtException();
                return;
            case 3:
                this.testActivity.onForceLogout();
                return;
            case 4:
                this.testActivity.onRemoveAllTravellersAndUnlinkSwisspass();
                return;
            case 5:
                this.testActivity.deleteExpiredPm();
                return;
            case 6:
                this.testActivity.onExpireAllValidTickets();
                return;
            case 7:
                this.testActivity.onForceGetSettings();
                return;
            case 8:
                this.testActivity.onDataTimeoutForNextApi();
                return;
            case 9:
                this.testActivity.onPaymentErrorForNextPayment();
                return;
            case 10:
                this.testActivity.onZalririxUser();
                return;
            default:
                this.testActivity.onZalririxSubject();
                return;
        }
    }
}
