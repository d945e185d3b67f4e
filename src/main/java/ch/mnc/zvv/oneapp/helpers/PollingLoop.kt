/*
 * Emits a tick, then waits 270 000 ms (4.5 min), repeating until the holder's isActive is false.
 */
package ch.mnc.zvv.oneapp.helpers

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Unit>.pollingLoop(profileHolder: ProfileHolder) {
    while (profileHolder.isActive) {
        emit(Unit)
        val delayMs = 270_000L
        delay(delayMs)
    }
}
