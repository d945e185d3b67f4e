/*
 * Turns the stop's realtime vehicle position into row values, with kind choosing which. Kind 0
 * gives the position, 1 gives visibility, and 2 and 3 give the colours of the line and the stop
 * line.
 */
package ch.mnc.zvv.oneapp.business.map

import app.context.AppUtils
import ch.mnc.zvv.oneapp.models.RealtimeVehiclePosition

class RealtimePositionMapper(private val owner: JourneyStopViewModel, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (kind) {
        // A completed journey puts an arrival stop at 0.0, and values are capped, so 1.0 becomes
        // 0.999 while null stays null.
        0 -> {
            val realtimeVehiclePosition = input as RealtimeVehiclePosition?
            val value = if (owner.isArrival && realtimeVehiclePosition?.isCompleted == true) 0.0 else realtimeVehiclePosition?.relativePosition
            // Keep the position just short of the end
            value?.let { if (it.toDouble() > 0.999) 0.999 else it }
        }
        // The marker shows only when the stop is not cancelled and the position reports isPassed
        // false, so a null position hides it.
        1 -> {
            !owner.stop.cancelled && (input as RealtimeVehiclePosition?)?.isPassed == false
        }
        // Any known position switches the line to one fixed colour.
        2 -> {
            val realtimeVehiclePosition = input as RealtimeVehiclePosition?
            if (realtimeVehiclePosition != null) AppUtils.getAppContext().getColor(2131100482) else owner.journeyDetail.transportLineBackground
        }
        else -> {
            // The stop line keeps the line background while there is no position or the trip is
            // ongoing.
            val realtimeVehiclePosition = input as RealtimeVehiclePosition?
            if (realtimeVehiclePosition == null || realtimeVehiclePosition.isOngoing) owner.journeyDetail.transportLineBackground else AppUtils.getAppContext().getColor(2131100482)
        }
    }
}
