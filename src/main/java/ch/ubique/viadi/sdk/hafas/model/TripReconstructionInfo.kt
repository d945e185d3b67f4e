/*
 * Describes one leg of a connection: its origin and destination names and ids, its departure and
 * arrival times and its HIM messages. SituationsForConnectionRequest groups these legs into
 * connections.
 */
package ch.ubique.viadi.sdk.hafas.model

/** What the reconstruction API needs to find a journey again: its end points, times and messages. */
data class TripReconstructionInfo(
    val originName: String,
    val originId: String,
    val originMainMastId: String?,
    val destinationName: String,
    val destinationId: String,
    val destinationMainMastId: String?,
    val departureTime: Long,
    val arrivalTime: Long,
    val messages: List<HimMessageReconstructionInfo>,
) {
    companion object {
        /**
         * JvmStatic lets Java call TripReconstructionInfo.create(...) without going through
         * Companion. The method passes every argument, in order, to the constructor.
         */
        @JvmStatic
        fun create(
            originName: String,
            originId: String,
            originMainMastId: String?,
            destinationName: String,
            destinationId: String,
            destinationMainMastId: String?,
            departureTime: Long,
            arrivalTime: Long,
            messages: List<HimMessageReconstructionInfo>,
        ) = TripReconstructionInfo(
            originName, originId, originMainMastId, destinationName, destinationId,
            destinationMainMastId, departureTime, arrivalTime, messages
        )
    }
}
