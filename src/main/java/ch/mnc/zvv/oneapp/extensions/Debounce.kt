package ch.mnc.zvv.oneapp.extensions

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Runs [block] in [context] once for each [Debouncer.trigger], [waitMillis] after it. At most
 * [capacity] triggers wait while a run is under way; further ones are dropped.
 */
fun debounce(waitMillis: Long, capacity: Int, block: suspend () -> Unit, context: CoroutineContext) =
    Debouncer(waitMillis, capacity, block, context)

class Debouncer(
    private val waitMillis: Long,
    capacity: Int,
    private val block: suspend () -> Unit,
    private val context: CoroutineContext,
) {
    private val triggers = Channel<Unit>(capacity)

    /** The loop that runs [block]; started by the first trigger. */
    private val loop by lazy {
        CoroutineHelpers.appScope.launch(context) {
            for (ignored in triggers) {
                delay(waitMillis)
                block()
            }
        }
    }

    fun trigger() {
        loop.start()
        triggers.trySend(Unit)
    }
}
