/*
 * Runs the suspending callback with param again and again, waiting each time for the span of
 * minutes plus seconds. It can run once before the loop starts. The loop never returns, so it ends
 * only when the calling coroutine is cancelled.
 */
package ch.mnc.zvv.oneapp.extensions

import java.util.Calendar
import kotlinx.coroutines.delay

suspend fun <T, R> AlignedRepeatCoroutine(
    runInitially: Boolean,
    callback: suspend (T?) -> R?,
    param: T?,
    minutes: Int,
    seconds: Int
) {

    var lastCompletionTime: Long? = null

    if (runInitially && lastCompletionTime == null) {
        callback.invoke(param)
        lastCompletionTime = DateUtils2.createCalendar().timeInMillis
    }

    while (true) {
        val now = DateUtils2.createCalendar()
        val currentIntervalTime = now.apply {
            add(Calendar.MINUTE, minutes)
            // With seconds at 0 the target snaps to the start of a minute: at 10:07:42 with
            // minutes 5, the target is 10:12:00.
            if (seconds == 0) {
                set(Calendar.SECOND, 0)
            } else {
                add(Calendar.SECOND, seconds)
            }
        }.timeInMillis

        if (lastCompletionTime == null) {
            val timeUntilNextInterval = currentIntervalTime - DateUtils2.createCalendar().timeInMillis
            delay(timeUntilNextInterval)
        } else {
            val lastExecutionTime = DateUtils2.createCalendar().apply {
                timeInMillis = lastCompletionTime
                add(Calendar.MINUTE, minutes)
                if (seconds == 0) {
                    set(Calendar.SECOND, 0)
                } else {
                    add(Calendar.SECOND, seconds)
                }
            }.timeInMillis

            // The earlier of the two targets is used. If that target has already passed, delay
            // returns at once.
            val timeUntilNextInterval = minOf(currentIntervalTime, lastExecutionTime) - DateUtils2.createCalendar().timeInMillis

            delay(timeUntilNextInterval)
        }

        callback.invoke(param)
        lastCompletionTime = DateUtils2.createCalendar().timeInMillis
    }
}
