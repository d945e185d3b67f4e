/*
 * Messages a realtime stream emits: lifecycle signals, errors with their cause, and vehicle-list
 * updates, whose element type map can convert.
 */
package ch.ubique.viadi.sdk.realtime

sealed class RealtimeMessage<out T> {

    class RealtimeVehicleUpdate<T>(val vehicles: List<T>) : RealtimeMessage<T>()

    /**
     * Nothing plus the covariant T lets this error type, and each singleton below, serve streams
     * of any vehicle type.
     */
    class RealtimeError(val cause: Throwable) : RealtimeMessage<Nothing>()

    object RealtimeEnded : RealtimeMessage<Nothing>()

    object RealtimeInit : RealtimeMessage<Nothing>()

    object RealtimeReady : RealtimeMessage<Nothing>()

    // Only vehicle updates carry values; every other message is returned unchanged.
    @Suppress("UNCHECKED_CAST")
    internal fun <N> map(valueTransform: (List<T>) -> List<N>): RealtimeMessage<N> =
        when (this) {
            is RealtimeVehicleUpdate -> RealtimeVehicleUpdate(valueTransform(vehicles))
            else -> this as RealtimeMessage<N>
        }
}
