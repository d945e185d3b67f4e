package app.timeout

import android.os.Handler
import androidx.work.impl.StartStopToken
import com.ralderel.sdk.core.internal.ui.utils.a_2
import io.sentry.J0_2
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

/**
 * Keeps one delayed runnable per token on the scheduler's handler; cancelling a token
 * removes its runnable before it runs.
 */
class DelayedRunnableManager(
    private val runnableScheduler: a_2,
    private val logger: J0_2?
) {
    /**
     * Guarded by `lock`, since the handler's thread and callers both change it.
     */
    private val pendingRunnables = LinkedHashMap<StartStopToken, Runnable>()
    private val lock = Any()

    /**
     * 90 minutes, that is 5,400,000 ms.
     */
    private val timeoutMillis = TimeUnit.MINUTES.toMillis(90L)

    fun schedule(token: StartStopToken) {
        // Once it has run, the runnable only drops its own token's entry.
        val runnable = object : Runnable {
            override fun run() {
                synchronized(lock) {
                    if (pendingRunnables[token] === this) pendingRunnables.remove(token)
                }
            }
        }

        synchronized(lock) {
            // At most one tracked runnable per token; a later entry replaces the earlier one.
            pendingRunnables[token] = runnable
        }

        (runnableScheduler.target as Handler).postDelayed(runnable, timeoutMillis)
    }

    /**
     * Cancels the pending runnable for a token, if any.
     */
    fun cancel(token: StartStopToken) {
        val runnable = synchronized(lock) {
            pendingRunnables.remove(token)
        }

        // Null when the runnable already ran or was never scheduled; removal happens outside the
        // lock.
        runnable?.let { (runnableScheduler.target as Handler).removeCallbacks(it) }
    }
}
