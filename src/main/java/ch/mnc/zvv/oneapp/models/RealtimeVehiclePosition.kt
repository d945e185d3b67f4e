package ch.mnc.zvv.oneapp.models

import com.google.android.gms.maps.model.LatLng

/**
 * The defaults give an ongoing position with no progress or coordinates.
 */
data class RealtimeVehiclePosition(
    val state: State = State.ONGOING,
    val relativePosition: Double? = null,
    val relativePositionByStops: List<RealtimeVehiclePosition> = listOf(),
    val position: LatLng? = null,
    val stop: TripResponse.Stop? = null,
    val leg: TripResponse.Leg? = null,
    val order: Int? = null,
    val status: String? = null,
    val eventAsAlighting: Boolean? = null,
    val depthForSections: Int? = null) {

    enum class State {
        PASSED,
        COMPLETED,
        ONGOING
    }

    val isPassed:    Boolean get() { return state == State.PASSED }
    val isCompleted: Boolean get() { return state == State.COMPLETED }
    val isOngoing:   Boolean get() { return state == State.ONGOING }

    /**
     * Whether the vehicle has left the stop this position belongs to: a passed or completed stop,
     * or the departure stop once the vehicle has made progress from it.
     */
    fun departed(isDepartureStop: Boolean): Boolean =
        isPassed || isCompleted || (isDepartureStop && (relativePosition ?: 0.0) > 0.0)

    /**
     * Whether the vehicle has reached the stop this position belongs to: a passed stop, or the
     * arrival stop once the position is completed.
     */
    fun arrived(isArrivalStop: Boolean): Boolean =
        isPassed || (isArrivalStop && isCompleted)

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
