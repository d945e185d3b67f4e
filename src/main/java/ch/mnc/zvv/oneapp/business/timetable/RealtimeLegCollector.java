/*
 * Feeds realtime vehicle positions for one leg into its LegLayout. Each non-null position updates
 * that leg's display. Once a position reports completion, the leg's job is taken out of the
 * layout's realtimeJobs map and cancelled.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import ch.mnc.zvv.oneapp.models.RealtimeVehiclePosition;
import ch.mnc.zvv.oneapp.models.TripResponse;

public final class RealtimeLegCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final TripResponse.Leg leg;
    public final LegLayout legLayout;

    public RealtimeLegCollector(LegLayout legLayout, TripResponse.Leg leg) {
        this.legLayout = legLayout;
        this.leg = leg;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        RealtimeVehiclePosition realtimeVehiclePosition = (RealtimeVehiclePosition) obj;
        TripResponse.Leg leg = this.leg;
        LegLayout legLayout = this.legLayout;
        // A null emission is skipped entirely: no update and no cancellation.
        if (realtimeVehiclePosition != null) {
            int defaultIndex = LegLayout.DEFAULT_INDEX;
            legLayout.updateRealtimePosition(leg, realtimeVehiclePosition);
        }
        // Stop tracking once the vehicle has completed the leg.
        if (realtimeVehiclePosition != null && realtimeVehiclePosition.isCompleted()) {
            // Removing before cancelling keeps finished legs out of realtimeJobs; a null result
            // means no job was stored for this leg, so nothing is cancelled.
            kotlinx.coroutines.Job job = legLayout.realtimeJobs.remove(leg);
            if (job != null) {
                job.cancel((java.util.concurrent.CancellationException) null);
            }
        }
        // Returns Unit at once, so emit never suspends.
        return kotlin.Unit.INSTANCE;
    }
}
