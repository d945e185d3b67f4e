/*
 * Opens the timetable from a SplashActivity for a from stop and a to stop, each converted with
 * stopFromOurStop; the index decides whether a missing stop is checked for first.
 */
package ch.mnc.zvv.oneapp.business.onboarding;

import ch.mnc.zvv.oneapp.api.hafas.LocationResponseKt;
import ch.mnc.zvv.oneapp.business.common.CommonHelper;
import ch.mnc.zvv.oneapp.models.Stop;
import kotlin.Unit;
import functions.ButtonAction;

public final class OpenTimetableAction implements ButtonAction {
    public final int index;
    public final SplashActivity activity;
    public final Stop fromStop;
    public final Stop toStop;

    public OpenTimetableAction(SplashActivity splashActivity, Stop stop, Stop stop2, int i) {
        this.index = i;
        this.activity = splashActivity;
        this.fromStop = stop;
        this.toStop = stop2;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        Unit unit = Unit.INSTANCE;
        Stop stop = this.toStop;
        Stop stop2 = this.fromStop;
        switch (i) {
            case 0:
                // Index 0 passes null for a missing stop instead of converting it, so either or
                // both stops may be absent.
                CommonHelper.openTimetable(this.activity, stop2 != null ? LocationResponseKt.stopFromOurStop(stop2) : null, stop != null ? LocationResponseKt.stopFromOurStop(stop) : null, null, 0L, null, 120);
                break;
            default:
                // Any other index hands both stops to stopFromOurStop as they are, null or not.
                CommonHelper.openTimetable(this.activity, LocationResponseKt.stopFromOurStop(stop2), LocationResponseKt.stopFromOurStop(stop), null, 0L, null, 120);
                break;
        }
        return unit;
    }
}
