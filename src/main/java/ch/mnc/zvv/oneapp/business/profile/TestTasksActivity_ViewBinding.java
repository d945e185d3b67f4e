/*
 * Butter Knife binding for the test tasks screen. The constructor looks up twelve required views
 * in the source view and gives each one a TestTasksClickListener that carries the target and a
 * distinct index from 0 to 11. unbind later removes every listener. The View fields keep those
 * views so unbind can reach them. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package ch.mnc.zvv.oneapp.business.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class TestTasksActivity_ViewBinding implements Unbinder {
    /**
     * The activity these bindings belong to. It is null once unbind has run, which is how a
     * repeated unbind is detected.
     */
    public TestTasksActivity target;
    /**
     * Each view field is named after its view ID, set in the constructor and cleared in unbind.
     */
    public View view2131362273;
    public View view2131362284;
    public View view2131362401;
    public View view2131362406;
    public View view2131362407;
    public View view2131362408;
    public View view2131362409;
    public View view2131362452;
    public View view2131362453;
    public View view2131362882;
    public View view2131362998;
    public View view2131363394;

    /**
     * Listener indices do not follow lookup order: the first view gets index 3, and the last three
     * get 0, 1 and 2. The quoted method name is only the description Butter Knife uses in its
     * error when a view is missing.
     */
    public TestTasksActivity_ViewBinding(TestTasksActivity target, View source) {
        this.target = target;
        // Utils.findRequiredView throws when the ID is absent from source, so a layout lacking any
        // of these views fails here rather than later on a click.
        View view = Utils.findRequiredView(source, 2131362453, "method 'onForceLogout'");
        this.view2131362453 = view;
        view.setOnClickListener(new TestTasksClickListener(target, 3));
        View view2 = Utils.findRequiredView(source, 2131362998, "method 'onRemoveAllTravellersAndUnlinkSwisspass'");
        this.view2131362998 = view2;
        view2.setOnClickListener(new TestTasksClickListener(target, 4));
        View view3 = Utils.findRequiredView(source, 2131362284, "method 'deleteExpiredPm'");
        this.view2131362284 = view3;
        view3.setOnClickListener(new TestTasksClickListener(target, 5));
        View view4 = Utils.findRequiredView(source, 2131362401, "method 'onExpireAllValidTickets'");
        this.view2131362401 = view4;
        view4.setOnClickListener(new TestTasksClickListener(target, 6));
        View view5 = Utils.findRequiredView(source, 2131362452, "method 'onForceGetSettings'");
        this.view2131362452 = view5;
        view5.setOnClickListener(new TestTasksClickListener(target, 7));
        View view6 = Utils.findRequiredView(source, 2131362273, "method 'onDataTimeoutForNextApi'");
        this.view2131362273 = view6;
        view6.setOnClickListener(new TestTasksClickListener(target, 8));
        View view7 = Utils.findRequiredView(source, 2131362882, "method 'onPaymentErrorForNextPayment'");
        this.view2131362882 = view7;
        view7.setOnClickListener(new TestTasksClickListener(target, 9));
        View view8 = Utils.findRequiredView(source, 2131362409, "method 'onZalririxUser'");
        this.view2131362409 = view8;
        view8.setOnClickListener(new TestTasksClickListener(target, 10));
        View view9 = Utils.findRequiredView(source, 2131362408, "method 'onZalririxSubject'");
        this.view2131362408 = view9;
        view9.setOnClickListener(new TestTasksClickListener(target, 11));
        View view10 = Utils.findRequiredView(source, 2131362407, "method 'sendSmartStopBeOutEvent'");
        this.view2131362407 = view10;
        // Indices restart at 0 from this view on, after 3 to 11 went to the earlier views.
        view10.setOnClickListener(new TestTasksClickListener(target, 0));
        View view11 = Utils.findRequiredView(source, 2131362406, "method 'deleteZalririxCompanionData'");
        this.view2131362406 = view11;
        view11.setOnClickListener(new TestTasksClickListener(target, 1));
        View view12 = Utils.findRequiredView(source, 2131363394, "method 'uncaughtException'");
        this.view2131363394 = view12;
        view12.setOnClickListener(new TestTasksClickListener(target, 2));
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        // The target is read and checked first, because a cleared binding has null here and must
        // not be unbound again.
        TestTasksActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target and each view reference lets the activity and its views be released
        // even while this binding object is still reachable.
        this.target = null;
        // Each listener is removed before its reference is dropped, so a later tap on a
        // still-attached view no longer reaches the activity.
        this.view2131362453.setOnClickListener(null);
        this.view2131362453 = null;
        this.view2131362998.setOnClickListener(null);
        this.view2131362998 = null;
        this.view2131362284.setOnClickListener(null);
        this.view2131362284 = null;
        this.view2131362401.setOnClickListener(null);
        this.view2131362401 = null;
        this.view2131362452.setOnClickListener(null);
        this.view2131362452 = null;
        this.view2131362273.setOnClickListener(null);
        this.view2131362273 = null;
        this.view2131362882.setOnClickListener(null);
        this.view2131362882 = null;
        this.view2131362409.setOnClickListener(null);
        this.view2131362409 = null;
        this.view2131362408.setOnClickListener(null);
        this.view2131362408 = null;
        this.view2131362407.setOnClickListener(null);
        this.view2131362407 = null;
        this.view2131362406.setOnClickListener(null);
        this.view2131362406 = null;
        this.view2131363394.setOnClickListener(null);
        this.view2131363394 = null;
    }
}
