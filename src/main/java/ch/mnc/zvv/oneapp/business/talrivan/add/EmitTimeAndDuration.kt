/*
 * Emits in turn: the time goes to outwardDeparture first, then the duration to outwardDuration.
 */
package ch.mnc.zvv.oneapp.business.talrivan.add

import java.time.LocalTime

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun AddRouteViewModel.emitTimeAndDuration(time: LocalTime, duration: Long) {
    outwardDeparture.emit(time)
    outwardDuration.emit(duration)
}
