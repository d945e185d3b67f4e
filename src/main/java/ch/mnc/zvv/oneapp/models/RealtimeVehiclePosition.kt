package ch.mnc.zvv.oneapp.models

import com.google.android.gms.maps.model.LatLng

/**
 * The defaults give an ongoing position with no progress or coordinates.
 */
data class RealtimeVehiclePosition(
    val state: State = State.ONGOING,
    val relativePosition: Double? = null,
    val relativePositionByStops: List<RealtimeVehiclePosition> = listOf(),
    val position: LatLng? = null) {

    enum class State {
        PASSED,
        COMPLETED,
        ONGOING
    }

    val isPassed:    Boolean get() { return state == State.PASSED }
    val isCompleted: Boolean get() { return state == State.COMPLETED }
    val isOngoing:   Boolean get() { return state == State.ONGOING }

    companion object {

        /**
         * A passed position carries no relative progress.
         */
        val passed = RealtimeVehiclePosition(
            state = State.PASSED
        )

        /**
         * Completed means full progress (1.0) with a single passed entry per stop.
         */
        val completed = RealtimeVehiclePosition(
            state = State.COMPLETED,
            relativePosition = 1.0,
            relativePositionByStops = listOf(RealtimeVehiclePosition(State.PASSED))
        )
    }
}
