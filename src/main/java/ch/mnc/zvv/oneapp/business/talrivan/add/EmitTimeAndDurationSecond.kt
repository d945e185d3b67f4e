/*
 * Emits in turn: the time goes to returnDeparture first, then the duration to returnDuration.
 */
package ch.mnc.zvv.oneapp.business.talrivan.add

import java.time.LocalTime

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun AddRouteViewModel.emitTimeAndDurationSecond(time: LocalTime, duration: Long) {
    returnDeparture.emit(time)
    returnDuration.emit(duration)
}
