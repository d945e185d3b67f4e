/*
 * Derives what a leg's view shows from its LegViewModel, one mode per instance: where the vehicle
 * marker sits, whether the leg counts as live, whether a vehicle is off this leg, and three colour
 * choices that depend on the current position.
 */
package ch.mnc.zvv.oneapp.business.timetable

import ch.mnc.zvv.oneapp.models.RealtimeVehiclePosition

/** Maps the state of a leg to one of several view values, chosen by [type]. */
class LegStateMapper(val viewModel: LegViewModel, val type: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (type) {
            // Caps the fraction: 1.0 or 1.2 become 0.999, 0.4 stays 0.4, and a missing position
            // stays null.
            0 -> {
                val position = viewModel.currentPosition()
                val relativePosition: Number? = position?.relativePosition
                // Keep the vehicle marker just before the end of the leg
                if (relativePosition != null && relativePosition.toDouble() > 0.999) 0.999 else relativePosition
            }
            // A cancelled leg is never live; a journey leg without a vehicle position counts as
            // live, and any other leg needs a current position that is not yet passed.
            1 -> !viewModel.isCancelled && (if (viewModel.vehiclePosition.value != null || !viewModel.leg.isJNY) {
                val position = viewModel.currentPosition()
                position != null && !position.isPassed
            } else {
                true
            })
            2 -> {
                val position = value as RealtimeVehiclePosition?
                val leg = viewModel.leg
                leg.isArrival || leg.isWalk || position == null || !position.isOngoing
            }
            3 -> if (viewModel.currentPosition() != null) viewModel.accentColor else viewModel.leg.transportLineBackground
            4 -> {
                val position = viewModel.currentPosition()
                if (position != null && !position.isOngoing) viewModel.accentColor else viewModel.leg.transportLineBackground
            }
            else -> {
                if (viewModel.currentPosition() != null) {
                    viewModel.accentColor
                } else {
                    // With no previous leg the colour is 0.
                    viewModel.previousLeg?.transportLineBackground ?: 0
                }
            }
        }
    }
}
