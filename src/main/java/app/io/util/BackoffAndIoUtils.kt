package app.io.util

import java.io.Reader
import java.io.StringWriter
import java.util.concurrent.CancellationException

/**
 * Calculate the next run time, with the backoff delay based on [backoffPolicy] and [runAttemptCount].
 *
 * The formula to calculate backoff duration
 *      for linear backoff :  [backoffDelay] * [runAttemptCount]
 *      for exponential backoff : [backoffDelay] * 2 ^ ([runAttemptCount] - 1)
 * The backoff duration is capped at 5 hours.
 */
fun computeBackoffDelay(
    isBackoffEnabled: Boolean,
    runAttemptCount: Int,
    backoffPolicy: Int,
    backoffDelay: Long,
    lastEnqueueTime: Long,
    periodCount: Int,
    isPeriodic: Boolean,
    intervalMillis: Long,
    flexMillis: Long,
    flexIntervalMillis: Long,
    overrideTime: Long
): Long {
    // An override time on periodic work wins. After the first period it is raised to at least
    // 900000 ms (15 minutes) after the last enqueue.
    if (overrideTime != Long.MAX_VALUE && isPeriodic) {
        if (periodCount == 0) {
            return overrideTime
        } else {
            val minNextRunTime = lastEnqueueTime + 900000L
            return if (overrideTime < minNextRunTime) {
                minNextRunTime
            } else {
                overrideTime
            }
        }
    }

    return when {
        isBackoffEnabled -> {
            // 2 is the linear policy, anything else backs off exponentially
            val rawBackoff = if (backoffPolicy == 2) {
                backoffDelay * runAttemptCount
            } else {
                // scalb multiplies by 2^(attempts - 1). For example, 10000 ms at attempt 3 gives
                // 40000 ms.
                Math.scalb(
                    backoffDelay.toFloat(),
                    runAttemptCount - 1
                ).toLong()
            }
            // 18000000 ms is the 5-hour cap.
            val clampedBackoffDelay = if (rawBackoff > 18000000L) {
                18000000L
            } else {
                rawBackoff
            }
            lastEnqueueTime + clampedBackoffDelay
        }
        isPeriodic -> {
            val currentPeriodStartTime = when (periodCount) {
                0 -> lastEnqueueTime + intervalMillis
                else -> lastEnqueueTime + flexIntervalMillis
            }

            // Only the first period of flex work shifts its start by flexIntervalMillis minus
            // flexMillis. For example, 3600000 and 900000 add 2700000 ms.
            if (flexMillis != flexIntervalMillis && periodCount == 0) {
                // first run for flex PeriodicWork
                //account for first interval being flex interval
                currentPeriodStartTime + (flexIntervalMillis - flexMillis)
            } else {
                currentPeriodStartTime
            }
        }
        else -> if (lastEnqueueTime == -1L) {
            Long.MAX_VALUE
        } else {
            lastEnqueueTime + intervalMillis
        }
    }
}


/**
 * Rethrows Throwable classes that indicate that the process or thread is in an unrecoverable
 * state, as well as cancellations.
 */
fun Throwable.rethrowIfFatal() {
    val isFatal =
        this is VirtualMachineError ||
        this is ThreadDeath ||
        this is InterruptedException ||
        this is LinkageError

    // Cancellation is rethrown as well, so a catch of Throwable cannot swallow it.
    if (isFatal || (this is CancellationException)) {
        throw this
    }
}

fun Reader.readFully(): String {
    val writer = StringWriter()
    // Reads in 8192-char chunks until read returns -1. The reader is left open.
    val buffer = CharArray(8192)
    var read = this.read(buffer)

    while (read >= 0) {
        writer.write(buffer, 0, read)
        read = this.read(buffer)
    }

    return writer.toString()
}
